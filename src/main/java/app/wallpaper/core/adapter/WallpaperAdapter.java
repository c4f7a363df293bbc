/*
 * Binds a list of Wallpaper rows to grid cells and reports taps through an optional listener. The
 * adapter keeps the caller's list itself, so a caller that changes that list must call refresh to
 * redraw. Image loading is a static helper that the viewer activity also uses. It picks the
 * address from the wallpaper's type and queues a Volley ImageRequest, whose bitmap is put into the
 * ImageView when it arrives.
 */
package app.wallpaper.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.cyvonex.bff_wallpapers.R;
import com.cyvonex.bff_wallpapers.activities.MyApplication;

import app.wallpaper.core.model.Wallpaper;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Wallpaper obj, int position);
    }

    private final Context context;
    private final ArrayList<Wallpaper> wallpapers;
    /**
     * May stay null; taps then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public WallpaperAdapter(Context context, ArrayList<Wallpaper> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the list again after it was changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Loads the wallpaper's image through the app's request queue: image_url when the type is
     * "url", else the uploaded file beside the API.
     */
    public static void loadImage(final ImageView imageView, Wallpaper wallpaper) {
        // Example: type "url" uses imageUrl as given; any other type, such as "upload" with
        // imageUpload red.png, gives MyApplication.apiUrl() followed by upload/red.png.
        String url = wallpaper.type.equals("url") ? wallpaper.imageUrl
                : MyApplication.apiUrl() + "upload/" + wallpaper.imageUpload;
        MyApplication.getInstance().addToRequestQueue(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        }, 0, 0, Bitmap.Config.RGB_565, null));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Wallpaper wallpaper = wallpapers.get(position);
        // A new request is queued on every bind, including rebinds of recycled cells while
        // scrolling.
        loadImage(holder.image, wallpaper);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured at bind time; the listener gets it together with
                // the wallpaper read from that same index.
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, wallpaper, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
