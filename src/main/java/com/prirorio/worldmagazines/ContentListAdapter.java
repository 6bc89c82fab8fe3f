/*
 * Feeds a list of Content entries to a list view, building a new row for each getView call with a
 * name, an image, a share button and a favorite toggle. Share sends a plain-text intent naming the
 * tapped item and its web link. The toggle flips the entry's favorite flag, adds or removes its
 * row in the favorites table, swaps the icon, and then notifies every created tab adapter in
 * Tabs.listAdapters so the Favorites tab and the other tabs redraw.
 */
package com.prirorio.worldmagazines;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ContentListAdapter extends BaseAdapter {
    Context context;
    List<Content> list;
    /**
     * Static and reassigned on every getView call, so it only keeps the most recent inflater.
     */
    static LayoutInflater inflater =null;

    public ContentListAdapter(Context context, List<Content> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; rows read their entry from list directly instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new row every time and ignores the recycled view passed in, so each row gets
        // its own fresh listeners.
        View itemView = inflater.inflate(R.layout.list_view_layout,null);
        TextView  name = itemView.findViewById(R.id.list_name);
        ImageView image = itemView.findViewById(R.id.list_image);
        ImageView shareButton = itemView.findViewById(R.id.share_list);
        final ImageView favButton = itemView.findViewById(R.id.fav_list);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position stored on the button when the row was bound; this local
                // shadows the outer i, which is not captured.
                int i = (int) view.getTag();
                String shareBody = Constant.shareNews+list.get(i).name+" "+list.get(i).wUrl;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the Content itself, so the toggle acts on the right entry even
                // after the favorites list shrinks or grows and positions shift.
                Content content = (Content) view.getTag();
                if(content.isFav()){
                    content.removeFav();
                    MainActivity.myDB.removeItem(content.id);
                    favButton.setImageResource(R.drawable.favempty);
                }else {
                    content.addFav();
                    MainActivity.myDB.insertItem(content.id,content.name,content.mUrl,content.wUrl,content.photo);
                    favButton.setImageResource(R.drawable.favfilled);
                }

                // Null entries are tabs whose adapter has not been created yet; all others redraw
                // so every tab shows the new favorite state.
                for (int i =0; i < Constant.tabCount;i++){
                    if(Tabs.listAdapters[i]!= null){
                        Tabs.listAdapters[i].notifyDataSetChanged();
                    }
                }
            }
        });

        Content content = list.get(i);
        // Tags are set before the row is returned, so they are in place before any click can
        // happen.
        shareButton.setTag(i);
        favButton.setTag(content);
        name.setText(content.name);
        image.setImageResource(content.photo);

        if(content.isFav()){
            favButton.setImageResource(R.drawable.favfilled);
        }else {
            favButton.setImageResource(R.drawable.favempty);
        }
        return itemView;
    }
}
