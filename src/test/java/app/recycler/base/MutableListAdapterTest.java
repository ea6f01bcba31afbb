package app.recycler.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Items added before any list is set are kept, as the list-taking methods keep theirs. */
@RunWith(RobolectricTestRunner.class)
public class MutableListAdapterTest {

    private static class Adapter extends MutableListAdapter<RecyclerView.ViewHolder, String> {
        Adapter() {
            super(RuntimeEnvironment.getApplication(), null);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void itemsAddedBeforeAListIsSetAreKept() {
        Adapter inserted = new Adapter();
        inserted.insert(0, "a");
        assertEquals(List.of("a"), inserted.getItems());
        Adapter appended = new Adapter();
        appended.append("b");
        assertEquals(List.of("b"), appended.getItems());
    }
}
