/*
 * Binds each private-site model in the list to a row inflated from the private-site layout,
 * showing its name and URL. The adapter keeps the very list it was given rather than a copy, so
 * the Delete handler and the caller work on the same list. Pressing Delete removes the site from
 * the database, then from that list, and then tells the RecyclerView which row went, so that only
 * that row is taken out.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rhl.gopeentech.speedbrowserhighspeedinternet.Database.GPNETHECEGT_DBHelper;
import rhl.gopeentech.speedbrowserhighspeedinternet.Model.GPNETHECEGT_PrivateSiteListModel;
import rhl.gopeentech.speedbrowserhighspeedinternet.R;

/**
 * Rows of private sites, each with its title, its URL and a Delete control.
 */
public class GPNETHECEGT_PrivateSiteListAdapter extends RecyclerView.Adapter<GPNETHECEGT_PrivateSiteListAdapter.ViewHolder> {
    Context context;
    /**
     * Backing list; getItemCount reads its size, so every removal from it must be paired with a
     * notify call or the RecyclerView's count and the list disagree.
     */
    ArrayList<GPNETHECEGT_PrivateSiteListModel> privateSiteListModels;

    public GPNETHECEGT_PrivateSiteListAdapter(Context context, ArrayList<GPNETHECEGT_PrivateSiteListModel> privateSiteListModels) {
        this.context = context;
        this.privateSiteListModels = privateSiteListModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params are built for it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gpnethecegt_row_private_site, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GPNETHECEGT_PrivateSiteListModel model = privateSiteListModels.get(position);
        holder.txtTitle.setText(model.getName());
        holder.txtUrl.setText(model.getUrl());
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current position is read at click time, not the position it was
                // bound with, because earlier removals shift rows without rebinding them: after
                // row 0 is deleted, the former row 1 reports 0.
                int position = holder.getAdapterPosition();
                // deletePrivateSite takes the row's position: 0 removes database row 1.
                new GPNETHECEGT_DBHelper(context).deletePrivateSite(position);
                // Removing from the list before notifyItemRemoved makes getItemCount already one
                // lower when the RecyclerView asks after the notice.
                privateSiteListModels.remove(position);
                notifyItemRemoved(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return privateSiteListModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtUrl;
        /**
         * Kept as a plain View since only its click listener is used.
         */
        View btnDelete;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtUrl = itemView.findViewById(R.id.txtUrl);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
