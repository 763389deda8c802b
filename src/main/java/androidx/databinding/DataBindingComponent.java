package androidx.databinding;

/**
 * The component interface the data-binding compiler would generate for the app. The app declares no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
