// Stand-in for the per-app generated androidx.databinding.DataBindingComponent (no annotation processing here).
package androidx.databinding;

/** Supplies binding-adapter instances; this app has no instance binding adapters, so it is empty. */
public interface DataBindingComponent {
}
