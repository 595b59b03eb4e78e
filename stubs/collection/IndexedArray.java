// Stand-in for androidx.collection's SparseArrayCompat (R8-renamed copy) with its arrays exposed.
package collection;

public class IndexedArray {
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int size;
}
