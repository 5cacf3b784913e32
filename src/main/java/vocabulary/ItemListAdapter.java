/*
 * Fills a row for each position from the WordItem at that position, inflating only when the
 * ListView offers no recycled row. One background colour, fixed at construction, is applied to
 * every row.
 */
package vocabulary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.devstudios.learnurdufromhindi.R;

import java.util.ArrayList;

/**
 * Shows each WordItem as a row of R.layout.list_item on the list's background colour; the
 * picture is hidden for rows that have none.
 */
public class ItemListAdapter extends ArrayAdapter<WordItem> {
    private final int color;

    public ItemListAdapter(Context context, ArrayList<WordItem> wordItems, int color) {
        // The layout resource id passed up is 0 because getView inflates R.layout.list_item
        // itself.
        super(context, 0, wordItems);
        this.color = color;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }
        WordItem wordItem = getItem(position);

        ImageView image = row.findViewById(R.id.image);
        // Both branches set visibility, because a recycled row may still carry the GONE state from
        // an earlier item that had no picture.
        if (wordItem.hasImage()) {
            image.setImageResource(wordItem.getImageResourceId());
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) row.findViewById(R.id.urdu_text_view)).setText(wordItem.getUrdu());
        ((TextView) row.findViewById(R.id.transliteration_text_view)).setText(wordItem.getTransliteration());
        ((TextView) row.findViewById(R.id.hindi_text_view)).setText(wordItem.getHindi());
        // color is a colour value, not a resource id; WordListsTest compares it with
        // Color.parseColor of a string such as #003300.
        row.setBackgroundColor(color);
        return row;
    }
}
