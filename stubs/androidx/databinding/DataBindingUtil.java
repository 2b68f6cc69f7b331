// Stand-in for the data binding runtime, which no reached registry serves: inflates the layout
// and builds the binding named after it, as the runtime does.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static <T> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        String nome = inflater.getContext().getResources().getResourcePackageName(layoutId) + ".databinding.";
        for (String parte : inflater.getContext().getResources().getResourceEntryName(layoutId).split("_"))
            nome += Character.toUpperCase(parte.charAt(0)) + parte.substring(1);
        try {
            return (T) Class.forName(nome + "Binding").getConstructor(View.class).newInstance(inflater.inflate(layoutId, parent, attachToParent));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
