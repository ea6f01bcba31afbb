package app.ad.service;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rkwh.ztztzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The write-settings page opens as a two-column grid of the activity's selection items. */
@RunWith(RobolectricTestRunner.class)
public class ProductGridFragmentTest {

    @Test
    public void opensAsATwoColumnGridOfTheSelectionItems() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProductGridFragment grid = new ProductGridFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = grid.requireView().findViewById(R.id.af_);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        SelectionState state = new ViewModelProvider(activity).get(SelectionState.class);
        assertEquals(state.getItems().size(), list.getAdapter().getItemCount());
    }
}
