package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueImages;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.presenter.IssueEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import java.util.ArrayList;
import java.util.List;

public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    IssueEdittab1Presenter issueEdittab1Presenter;
    TransparentProgressDialog pd;
    boolean isCreator;
    boolean isToBeFixedBy;
    boolean isAuthoriseClosure;
    boolean isApprover;
    View view;

    EditText priority;
    ImageView set_image;
    /********* Image related code *******************/
    List<IssueImages> issueImagesList;
    CommonService commonService;
    Integer issueStatus;
    Integer issueId;



    /*
     * Adapter for the issue images; shows each image and handles
     * its download and removal.
     */
    public class IssueImageAdapater extends RecyclerView.Adapter<IssueImageHolder>{
        List<IssueImages> issueImageListAdapter;

        public IssueImageAdapater(List<IssueImages> issueImageListAdapter) {
            // The adapter keeps the caller's list itself, so adds and removes here change that
            // same list.
            this.issueImageListAdapter = issueImageListAdapter;
        }

        @Override
        public IssueImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row_issue,parent,false);
            return new IssueImageHolder(v);
        }

        @Override
        public void onBindViewHolder(IssueImageHolder holder, final int position) {
          try {

              // Rows are never recycled because linear_fixed and linear_add are only ever set
              // visible, never reset, so a reused holder would keep the previous row's layout.
              holder.setIsRecyclable(false);

              // A malformed Base64 string throws here; the catch below logs it and leaves the row
              // partly bound with no click handlers.
              byte[] resultBlob = Base64.decode(issueImageListAdapter.get(position).getBASE64_STRING(), Base64.NO_WRAP);
              Glide.get(getContext()).setMemoryCategory(MemoryCategory.HIGH);
              RequestOptions options = new RequestOptions();
              options.priority(Priority.HIGH);
              options.fitCenter();

              Glide.with(getContext()).load(resultBlob)
                      .transition(DrawableTransitionOptions.withCrossFade()).into(holder.issue_img_view);
              holder.issue_img_view.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      List<Integer> fileIds = new ArrayList<>();
                      fileIds.add(issueImageListAdapter.get(position).getFILE_ID());
                      // A fresh presenter is created per tap and replaces the fragment field.
                      issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
                      issueEdittab1Presenter.downloadFiles(fileIds, "background");
                      pd.show();
                  }
              });
              // IMAGE_TYPE 2 hides removal regardless of the holder-level permission checks.
              if (issueImageListAdapter.get(position).getIMAGE_TYPE() == 2) {
                  holder.remove_img.setVisibility(View.GONE);
                  holder.linear_fixed.setVisibility(View.VISIBLE);
              }else{
                  holder.linear_add.setVisibility(View.VISIBLE);
              }
              holder.download_img.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Without a connection the tap does nothing and shows no message.
                      if(commonService.checkConnection())permisssionDownloadOnly(issueImageListAdapter.get(position).getFILE_ID());
                  }
              });
              holder.remove_img.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if(commonService.checkConnection()){
                          AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                          builder.setMessage(R.string.Str_Are_You_Sure_To_Delete_The_Image);
                          builder.setCancelable(true);
                          builder.setPositiveButton(
                                  "Yes", new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int id) {

                                          if(issueImagesList.get(position).getFILE_ID()==0){//Applicable only to newly added images
                                              issueImageListAdapter.remove(position);
                                              // Removing, inserting null, then stripping every
                                              // null leaves the list one shorter and drops any
                                              // stray nulls, e.g. [A,B,C] at 1 gives [A,null,C]
                                              // and then [A,C].
                                              issueImageListAdapter.add(position, null);
                                              while (issueImageListAdapter.remove(null));
                                              // Every removal rebinds all rows, so the position
                                              // captured by each listener is refreshed to match
                                              // the shortened list.
                                              notifyDataSetChanged();
                                              if(issueImageListAdapter.size()==0)set_image.setVisibility(View.VISIBLE);
                                          }else{
                                              // Saved images are not removed locally here; the
                                              // position is sent with the delete request instead.
                                              List<IssueImages> issueImages =new ArrayList<>();
                                              issueImages.add(issueImageListAdapter.get(position));
                                              issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
                                              issueEdittab1Presenter.updateIssuedetails(issueId,null, null, issueImages, null, "DeleteImage",position);
                                              pd.show();
                                          }

                                          dialog.cancel();
                                      }
                                  });

                          builder.setNegativeButton(
                                  "No", new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int id) {
                                          dialog.cancel();
                                      }
                                  });

                          AlertDialog alert11 = builder.create();
                          alert11.show();
                      }
                  }
              });
          }catch (Exception e){
              Log.d("EditIssueFragment1", "onBindViewHolder: "+e.getMessage());
          }
        }

        public void addImages(List<IssueImages> imageArray){
            // Appends after existing rows and rebinds everything, which also refreshes listener
            // positions.
            issueImageListAdapter.addAll(imageArray);
            notifyDataSetChanged();
        }
        public void refreshData(int position){
            issueImageListAdapter.remove(position);
            // Same removal sequence as the local delete; position must be within the list or
            // remove throws IndexOutOfBoundsException.
            issueImageListAdapter.add(position, null);
            while (issueImageListAdapter.remove(null));
            notifyDataSetChanged();
            // The empty-state image returns only when the last row is gone.
            if(issueImageListAdapter.size()==0)set_image.setVisibility(View.VISIBLE);
        }
        @Override
        public int getItemCount() {
            return issueImageListAdapter.size();
        }
    }
    public class IssueImageHolder extends RecyclerView.ViewHolder {

        ImageView issue_img_view;
        ImageView remove_img;
        ImageView download_img;
        LinearLayout linear_fixed;
        LinearLayout linear_add;
        public IssueImageHolder(View itemView) {
            super(itemView);
            issue_img_view= itemView.findViewById(R.id.issue_img_view);
            remove_img= itemView.findViewById(R.id.remove_img);
            download_img = itemView.findViewById(R.id.download_img);
            linear_fixed = itemView.findViewById(R.id.linear_fixed);
            linear_add = itemView.findViewById(R.id.linear_add);
            //Keep default values
            remove_img.setVisibility(View.VISIBLE);
            issue_img_view.setEnabled(true);
            remove_img.setEnabled(true);
            download_img.setEnabled(true);
            // Remove permissions are fixed once per holder, so the role flags and issueStatus must
            // be set before the adapter creates rows; a null issueStatus throws on unboxing below.
            if(!(isCreator||isApprover||isAuthoriseClosure||isToBeFixedBy)){
                //disabled
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);

            }
            // Status 6 hides removal for every role.
            if(issueStatus==6){
                //disabled
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);

            }
            // In statuses 2 to 5 only an approver or closure authoriser keeps the remove button,
            // even if the row owner is the creator or fixer.
            if((issueStatus==2 || issueStatus==3)&& !(isApprover||isAuthoriseClosure)){
                //disabled
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);

            }
            if((issueStatus==4 || issueStatus==5)&& !(isApprover||isAuthoriseClosure)){
                //disabled
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);

            }
        }
    }
    /********* End of Image code ********************/
}
