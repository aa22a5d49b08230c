/*
 * Supplies Gson with a new empty DataWrapper to fill, ignoring the requested type.
 */
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

class DataWrapperInstanceCreator<T> implements InstanceCreator<DataWrapper<T>> {
    @Override
    public DataWrapper<T> createInstance(Type type) {
        return new DataWrapper<>();
    }
}
