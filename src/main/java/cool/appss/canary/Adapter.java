package cool.appss.canary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds one cell per label: a background picture picked by index plus the label text.
 */
public class Adapter extends BaseAdapter {
	private Context context;
	private final String[] labels;
	RelativeLayout cellLayout;
	
	public Adapter(Context context, String[] labels) {
		this.context = context;
		this.labels = labels;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh layout is inflated on every call and convertView is ignored, so no recycled cell
		// carries an old background or text.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View cell = inflater.inflate(R.layout.bird_for_adapter, null);

			cellLayout= cell.findViewById(R.id.xx);
			 // Positions 0..9 map to c1..c10. A position of 10 or more gets no background, but it
			 // would already fail at labels[position] below.
			 if (position == 0) {
				// set image based on selected text
						cellLayout.setBackgroundResource(R.drawable.c1);
			}
			else if (position == 1) {
				// set image based on selected text
						cellLayout.setBackgroundResource(R.drawable.c2);
			}
			else if (position == 2) {
				// set image based on selected text
						cellLayout.setBackgroundResource(R.drawable.c3);
			}
			else if (position == 3) {
				// set image based on selected text
						cellLayout.setBackgroundResource(R.drawable.c4);
			}
			else if (position == 4) {
				// set image based on selected text
						cellLayout.setBackgroundResource(R.drawable.c5);
			}
			else if (position == 5) {
				// set image based on selected text
				
						cellLayout.setBackgroundResource(R.drawable.c6);
			
			}
			else if (position == 6) {
				// set image based on selected text
				
						cellLayout.setBackgroundResource(R.drawable.c7);
			}
			else if (position == 7) {
				// set image based on selected text
				
						cellLayout.setBackgroundResource(R.drawable.c8);
			}
			else if (position == 8) {
				// set image based on selected text
				
						cellLayout.setBackgroundResource(R.drawable.c9);
			}
			else if (position == 9) {
				// set image based on selected text
				
						cellLayout.setBackgroundResource(R.drawable.c10);
			}
			// set value into textview
			TextView textView = cell
					.findViewById(R.id.tirte_note);

			// Throws if position >= labels.length; getCount keeps the grid inside that
			// range.
			textView.setText(labels[position]);

		return cell;
	}

	@Override
	public int getCount() {
		// The label array alone sets the number of cells, so adding a label also needs a matching
		// drawable branch above.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object or stable id is given; clicks are handled by position only.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
