/*
 * Public-field data holders: a Root pairs one Receipt with a list of Item entries, unvalidated and
 * unlinked.
 */
package GaldaZa;

import java.util.ArrayList;
import java.util.List;

public class TucaApiModel
{
    public static class Root
    {
        public Receipt receipt;
        /**
         * Starts empty so adds need no null check, while receipt starts null.
         */
        public List<Item> items = new ArrayList<>();
    }

    public static class Receipt
    {
        public String barcode;
        public String datetime;
        public int machineId;
        public int totalCount;
    }

    public static class Item
    {
        public String ean;
        public int count;
        public int materialType;
    }
}
