/*
 * Binds the three step images of progress_step_bar to the fields step1 to step3. inflate attaches
 * the layout under a parent and calls bind on it. bind finds the images by id in step order and
 * throws a NullPointerException naming the first missing one, so a returned binding always holds
 * all three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class ProgressStepBarBinding {
    public final ImageView step1;
    public final ImageView step2;
    public final ImageView step3;
    private final View rootView;
    private ProgressStepBarBinding(View rootView, ImageView step1, ImageView step2, ImageView step3) {
        this.rootView = rootView;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
    }

    public static ProgressStepBarBinding bind(View rootView) {
        int id;
        // Left with id set to the first view that could not be found.
        missingId: {
            // The ids are step_1 to step_3 with underscores, while the fields drop them: step1 to
            // step3.
            id = AppResources.ViewIds.step_1;
            ImageView step1 = ViewBindings.findChildViewById(rootView, id);
            if (step1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.step_2;
            ImageView step2 = ViewBindings.findChildViewById(rootView, id);
            if (step2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.step_3;
            ImageView step3 = ViewBindings.findChildViewById(rootView, id);
            if (step3 == null) {
                break missingId;
            }

            return new ProgressStepBarBinding(rootView, step1, step2, step3);
        }
        // If step_1 is found but step_2 is not, id still holds step_2 here and step_3 is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProgressStepBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(AppResources.layout.progress_step_bar, parent);
        return bind(parent);
    }
}
