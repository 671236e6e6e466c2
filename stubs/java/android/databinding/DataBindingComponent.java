// Stand-in for the DataBindingComponent interface that the old data binding build plugin generated:
// the app declares no binding adapters of its own, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
