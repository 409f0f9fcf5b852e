/*
 * Binds a list of Gallery entries to fixed-size square cells: each cell's size is set when its
 * view is made, and each bind decodes the image on the calling thread at imgSize. The list and
 * callback can be swapped after construction, and setGalleries redraws every cell.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.object.Gallery;

import java.io.IOException;
import java.util.List;

/**
 * Grid cells of imgSize square pixels, each showing one image decoded at that size. A tap on a
 * cell goes to the callback.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private final Context context;
    /**
     * Not final: setGalleries replaces it, and getItemCount and onBindViewHolder read the current
     * list.
     */
    private List<Gallery> galleries;
    private final int imgSize;
    private GalleryCallback callback;

    public GalleryAdapter(Context context, List<Gallery> galleries, int imgSize) {
        this.context = context;
        this.galleries = galleries;
        this.imgSize = imgSize;
    }

    public void setCallback(GalleryCallback callback) {
        this.callback = callback;
    }

    public void setGalleries(List<Gallery> galleries) {
        this.galleries = galleries;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        // Overrides the inflated layout's size, so every cell is imgSize by imgSize whatever
        // item_gallery declares.
        view.getLayoutParams().width = imgSize;
        view.getLayoutParams().height = imgSize;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Gallery gallery = galleries.get(position);
        // Clears the recycled cell first so an image from its previous position doesn't stay when
        // there is no uri or the decode fails.
        holder.image.setImageBitmap(null);
        // Below Android Q an entry whose file is gone has no uri
        if (gallery.getUri() != null) {
            try {
                holder.image.setImageBitmap(BitmapUtils.decodeBitmap(context, gallery.getUri(), imgSize));
            } catch (IOException e) {
            }
        }
        // The listener captures this position's entry but reads the callback at tap time, so a
        // callback set later still gets taps and a null one makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onGalleryClicked(gallery);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return galleries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_gallery);
        }
    }
}
