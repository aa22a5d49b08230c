/**
 * One shared static stopwatch: StartTimer records the current milliseconds, and
 * FinishAndCalculateTimer returns the milliseconds since the last start and also stores them as
 * seconds.
 */
public class FunctionProcessingTimeCalculate {

    static long startTime;
    static long endTime;
    static long estimatedTime;
    static double seconds;


    public static void StartTimer() {
        startTime = System.currentTimeMillis();
    }

    public static long FinishAndCalculateTimer() {
        endTime = System.currentTimeMillis();
        estimatedTime = endTime - startTime;
        seconds = estimatedTime / 1000.0;
        return estimatedTime;
    }


}
