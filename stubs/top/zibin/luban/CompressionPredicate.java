// Stand-in for Luban (top.zibin.luban), not served: only the members this app calls.
package top.zibin.luban;

/** Decides per path whether a file is compressed; a rejected file is handed back unchanged. */
public interface CompressionPredicate {
    boolean apply(String path);
}
