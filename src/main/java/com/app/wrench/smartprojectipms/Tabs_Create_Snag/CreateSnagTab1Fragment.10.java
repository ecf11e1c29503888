package com.app.wrench.smartprojectipms.Tabs_Create_Snag;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagViewImageDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener, CreateSnagView, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded,AdapterView.OnItemSelectedListener {

    View view;
    List<SnagStatusFiles> snagStatusFilesListTemp;
    Uri imageUri;
    ImageView set_image;

    public class SnagImageAdapter extends RecyclerView.Adapter<SnagImageAdapter.ViewHolder> {
        List<SnagStatusFiles> snagStatusFilesList = new ArrayList<>();

        public SnagImageAdapter(List<SnagStatusFiles> imageList) {
            // Clears the outer shared list, so it mirrors only the most recent adapter's items. It
            // must already be non-null.
            snagStatusFilesListTemp.clear();
            for (SnagStatusFiles imageUri : imageList) {
                snagStatusFilesList.add(imageUri);
                snagStatusFilesListTemp.add(imageUri);
            }
            // An empty list leaves the placeholder's visibility unchanged.
            if(imageList.size()>0){
                set_image.setVisibility(View.GONE);

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Holders are never recycled. The position captured below belongs to this bind, and
            // notifyDataSetChanged rebinds every row with fresh positions.
            holder.setIsRecyclable(false);


            final File file = new File(snagStatusFilesList.get(position).getFileName());
            // The outer field is overwritten on every bind and keeps the last bound file.
            imageUri = Uri.fromFile(file);

            Glide.with(getContext()).load(imageUri).into(holder.snag_img_view);

            holder.remove_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Matching entries are replaced by null, then all nulls are stripped
                    for(int i=0;i<snagStatusFilesListTemp.size();i++){

                        // Matches are case-insensitive on the temp file name, so every duplicate
                        // is cleared too. Nulling in place instead of removing keeps the indices
                        // fixed, so no element gets skipped, and this lookup must run before line
                        // 79 removes the entry at position.
                        if(snagStatusFilesListTemp.get(i).getTempFileName().equalsIgnoreCase(snagStatusFilesList.get(position).getTempFileName())){
                            snagStatusFilesListTemp.remove(i);
                            snagStatusFilesListTemp.add(i,null);
                        }
                    }

                    // remove(null) returns true while a null remains, so this loop strips every
                    // placeholder.
                    while(snagStatusFilesListTemp.remove(null)){

                    }
                    snagStatusFilesList.remove(position);
                    snagStatusFilesList.add(position, null);

                    while (snagStatusFilesList.remove(null)) {

                    }
                    notifyDataSetChanged();

                    // The placeholder reappears once the last image is removed.
                    if(snagStatusFilesList.size()==0){
                        set_image.setVisibility(View.VISIBLE);
                    }
                }
            });

            holder.snag_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SnagViewImageDialog sd = new SnagViewImageDialog(getContext(), Uri.fromFile(file),"snag_create");
                    sd.setCancelable(true);
                    // Back dismisses the dialog, a touch outside does not.
                    sd.setCanceledOnTouchOutside(false);
                    sd.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return snagStatusFilesList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView snag_img_view;
            ImageView remove_img,download_img;

            public ViewHolder(View itemView) {
                super(itemView);

                snag_img_view = itemView.findViewById(R.id.snag_img_view);
                remove_img = itemView.findViewById(R.id.remove_img);
                download_img = itemView.findViewById(R.id.download_img);
                download_img.setVisibility(View.GONE);
            }
        }
    }
}
