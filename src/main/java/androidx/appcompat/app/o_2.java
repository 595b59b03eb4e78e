/*
 * Serves three unrelated uses through one class: a packed trie for the word game, a value and
 * target pair, and an animation bound to a view. writeTrie builds a tree of Node objects from the
 * words, flattens it with pack into a list of ints, and writes the count followed by the ints. f
 * walks such an int array from node 0 to tell whether a text is a word, a prefix, or neither.
 * Fields d and q change meaning with the constructor, so only the members that belong to the
 * constructor used hold meaningful values.
 */
package androidx.appcompat.app;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The app's small holders that R8 merged under this name (not an appcompat class):
 * <ul>
 * <li>{@code o_2(int n)}: the word-game trie, {@code d} ints packed in {@code q} (an int[]), read by
 * {@link #f(CharSequence)}. Node layout: [flags (bit 0 = a word ends here), child count, then
 * (letter, child node index) per child]; node 0 is the root.</li>
 * <li>{@code o_2(int value, int kind, Object target)}: a value/target pair ({@code d}, {@code q}),
 * e.g. a flash-card row index with its adapter, or a default page with a HashMap of saved pages.</li>
 * <li>{@code o_2(int animRes, View view)}: an animation to play on a view, started by {@link #h}.</li>
 * </ul>
 */
public final class o_2 {
    public int d;
    public Object q;
    public int kind;
    public View view;

    public o_2(int n) {
        this.d = n;
        this.q = new int[n];
    }

    public o_2(int value, int kind, Object target) {
        this.d = value;
        this.kind = kind;
        this.q = target;
    }

    public o_2(int animRes, View view) {
        this.d = animRes;
        this.view = view;
    }

    /** Trie state of the text: bit 0 set when it is a whole word, a value above 1 when longer words start with it; 0 when nothing does. */
    public int f(CharSequence text) {
        // Lookup is exact and case-sensitive, and the stored words are lower case, so upper-case
        // text gives 0. Example with "at" and "ate": the root is [0,1,'a',4], 'a' at 4 is
        // [0,1,'t',8], 't' at 8 is [1,1,'e',12] and 'e' at 12 is [1,0]. Then f("at") gives 3,
        // f("ate") 1, f("a") 2 and f("ax") 0.
        int[] nodes = (int[]) q;
        int node = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int count = nodes[node + 1];
            int next = -1;
            for (int k = 0; k < count; k++) {
                if (nodes[node + 2 + 2 * k] == c) {
                    next = nodes[node + 3 + 2 * k];
                    break;
                }
            }
            if (next < 0) return 0;
            node = next;
        }
        // Empty text stays at the root, which gives 2 whenever any word exists.
        return (nodes[node] & 1) | (nodes[node + 1] > 0 ? 2 : 0);
    }

    /** Plays the animation on the view; the listener (may be null) hears its end. */
    public void h(Animation.AnimationListener listener) {
        // The animation resource in d is loaded again on each call, so repeated calls do not share
        // one Animation.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), d);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /** Builds the packed trie of the (lower-case) words and writes it as an int count followed by the ints. */
    public static void writeTrie(Collection<String> words, DataOutputStream out) throws IOException {
        Node root = new Node();
        for (String w : words) {
            Node n = root;
            for (int i = 0; i < w.length(); i++) {
                char c = w.charAt(i);
                Node child = null;
                // Children are searched one by one and kept in first-seen order, so sorted input
                // gives each node its children in letter order.
                for (Node k : n.children) if (k.letter == c) { child = k; break; }
                if (child == null) {
                    child = new Node();
                    child.letter = c;
                    n.children.add(child);
                }
                n = child;
            }
            // Only the last node is marked, so an empty word would mark the root.
            n.word = true;
        }
        ArrayList<Integer> packed = new ArrayList<>();
        pack(root, packed);
        out.writeInt(packed.size());
        for (int v : packed) out.writeInt(v);
    }

    private static int pack(Node node, ArrayList<Integer> packed) {
        // at is this node's index in the array; it is returned so the parent can fill in its
        // pointer.
        int at = packed.size();
        packed.add(node.word ? 1 : 0);
        packed.add(node.children.size());
        for (Node child : node.children) {
            packed.add((int) child.letter);
            // A placeholder index, filled in once the child has been packed.
            packed.add(0);
        }
        for (int k = 0; k < node.children.size(); k++) {
            // at + 3 + 2k is the k-th child's pointer slot. Children are packed after their
            // parent, so every pointer is larger than the parent's index.
            packed.set(at + 3 + 2 * k, pack(node.children.get(k), packed));
        }
        return at;
    }

    private static final class Node {
        char letter;
        boolean word;
        final ArrayList<Node> children = new ArrayList<>();
    }
}
