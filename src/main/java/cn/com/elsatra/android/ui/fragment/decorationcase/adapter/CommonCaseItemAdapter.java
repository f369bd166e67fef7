/*
 * Renders decoration case rows, each with a cover image, title, style, type, area, budget and
 * building name, in one of two layouts chosen by the project's VR type. VR cases (type 1) hide the
 * author and like count and may show a horizontal strip of products whose clicks open web pages.
 * Other cases show the author avatar, name and like count instead. addItems adds an extra entry to
 * each product list before handing the projects to the base adapter, and the click handler in
 * getView treats the last product as that entry.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.domain.home.ProductObject;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.fragment.product.adapter.ProductItemAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.widget.HorizontalListView;

import java.util.List;

public class CommonCaseItemAdapter extends GujuListAdapter<Project>{

    public CommonCaseItemAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Used for loading avatar images and for launching activities from product clicks; the cover
     * image uses the parent's context instead.
     */
    Context context;
    /**
     * Removes the row at position and redraws; position must be a valid index of items.
     */
    public void setDelLike(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<Project> list) {

        // append a "more" entry to every non-empty product list
        for (int i = 0; i < list.size(); i++) {
            Project project = list.get(i);
            List<ProductObject> subLists = project.getProducts();
            // Null or empty lists get no extra entry, so a project without products shows no
            // strip. The lists passed in are changed in place, so passing the same Project objects
            // again appends another entry.
            if (subLists != null && subLists.size() > 0) {
                // The entry carries only an image resource and no id, which is why the click
                // handler must not open a product page for it.
                ProductObject pro = new ProductObject();
                pro.setImageResId(R.drawable.default_more_icon);
                subLists.add(pro);
            }

        }
        super.addItems(list);
    }


    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(
                            R.layout.guju_v2_fragment_common_case_item_layout,
                            parent, false);
            ViewHoler holer = new ViewHoler();
            holer.bigView = (ImageView) convertView.findViewById(R.id.icon);
            holer.likeNum = (TextView) convertView.findViewById(R.id.guju_item_love);
            holer.projectname = (TextView) convertView.findViewById(R.id.projectname);
            holer.mate = (TextView) convertView.findViewById(R.id.guju_item_mate);
            holer.style = (TextView) convertView.findViewById(R.id.style);
            holer.type = (TextView) convertView.findViewById(R.id.type);
            holer.area = (TextView) convertView.findViewById(R.id.area);
            holer.budget = (TextView) convertView.findViewById(R.id.budget);
            holer.user = (ImageView) convertView.findViewById(R.id.guju_top_round);
            holer.title = (TextView) convertView.findViewById(R.id.guju_raiders_item_top);
            holer.userName = (TextView) convertView.findViewById(R.id.userName);
            holer.caseType = (TextView) convertView.findViewById(R.id.caseType);
            holer.productView = (HorizontalListView) convertView.findViewById(R.id.horizontallistview);
            holer.buildingName = (TextView) convertView.findViewById(R.id.buildingname);
            convertView.setTag(holer);
        }
        ViewHoler currentHolder = (ViewHoler) convertView.getTag();
        final Project project = items.get(position);
        // The title is parsed as HTML, so markup in it is rendered rather than shown literally.
        currentHolder.title.setText(Html.fromHtml(project.getTitle()));
        currentHolder.style.setText(project.getStyleShow());
        currentHolder.type.setText(project.getTypeShow());

        // A unit suffix is appended to the area and budget text as received, with no number
        // formatting.
        currentHolder.area.setText(project.getAreaShow() + "平方");
        currentHolder.budget.setText(project.getCostShow() + "万");

        // Each of these views has its visibility set in both branches because rows are recycled
        // between VR and non-VR projects.
        if(project.getVrType() == 1){
            currentHolder.user.setVisibility(View.INVISIBLE);
            currentHolder.userName.setVisibility(View.INVISIBLE);
            currentHolder.caseType.setVisibility(View.VISIBLE);
            // The strip is hidden first and shown only when the project has products.
            currentHolder.productView.setVisibility(View.GONE);
            currentHolder.likeNum.setVisibility(View.INVISIBLE);

            final List<ProductObject> list = project.getProducts();
            if( list != null && list.size()>0){
                currentHolder.productView.setVisibility(View.VISIBLE);
                // A new product adapter is built on every bind, so the strip always reflects this
                // project's list.
                final ProductItemAdapter adapter = new ProductItemAdapter(parent.getContext());
                adapter.addItems(list);
                currentHolder.productView.setAdapter(adapter);
                currentHolder.productView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // i indexes the same list given to the product adapter, so list.get(i) is
                        // the tapped product.
                        ProductObject productObject = list.get(i);
                        // the last item is the "more" entry and opens the case itself
                        if(adapter.isLastItem(i)){
                            // Opens the case detail page for the project's id with its cover; the
                            // other branch opens the goods page for the tapped product's id and
                            // cover.
                            ActivityLauncher.startX5WebViewActivity(context,
                                    "http://vrapp.homeapp.example/src/dist/html/caseDetails.html?id=" + project.getId(),
                                    "", "", project.getCoverPhotoUrl(), true);
                        }else {
                            ActivityLauncher.startX5WebViewActivity(context,
                                    "http://vrapp.homeapp.example/src/dist/html/goodsDetails.html?id=" + productObject.getId(),
                                    "", "", productObject.getCover(), true);
                        }

                    }
                });
            }
        }else{
            currentHolder.user.setVisibility(View.VISIBLE);
            currentHolder.userName.setVisibility(View.VISIBLE);
            currentHolder.productView.setVisibility(View.GONE);
            currentHolder.caseType.setVisibility(View.INVISIBLE);
            currentHolder.likeNum.setVisibility(View.VISIBLE);
            currentHolder.likeNum.setText(""+project.getLikeNum());

            // A flat user image or name on the project is preferred, and the nested user object is
            // the fallback.
            if(!TextUtils.isEmpty(project.getUserImage())) {
                loadImageAsBitmap(context, project.getUserImage(),
                        currentHolder.user);
            }else if(project.getUser()!=null){
                loadImageAsBitmap(context, project.getUser().getUserImage().getLarge(),
                        currentHolder.user);
            }

            if(!TextUtils.isEmpty(project.getUserName())) {
                currentHolder.userName.setText(project.getUserName());
            }else if(project.getUser() != null){
                currentHolder.userName.setText(project.getUser().getUserName());
            }
        }

        // A cover URL wins. Otherwise a positive numeric cover photo id is turned into an image
        // address with a fixed width segment, and with neither no image is requested.
        if(!TextUtils.isEmpty(project.getCoverPhotoUrl())){
            loadImageAsBitmap(parent.getContext(), project.getCoverPhotoUrl(),
                    currentHolder.bigView);
        }else if(project.getCoverPhoto()>0){
            String width = "9";
            String url = "http://img.homeapp.example/simages/" + project.getCoverPhoto() + "_0_"
                    + width + "-.jpg";
            loadImageAsBitmap(parent.getContext(), url, currentHolder.bigView);
        }
        String buildingName = project.getBuildingName();
        // INVISIBLE rather than GONE keeps the space the label takes when the building name is
        // missing.
        if(!TextUtils.isEmpty(buildingName)){
            currentHolder.buildingName.setVisibility(View.VISIBLE);
            currentHolder.buildingName.setText(buildingName);
        }else {
            currentHolder.buildingName.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    public static class ViewHoler {
        public ImageView bigView;
        public TextView likeNum;
        public ImageView dust;
        public TextView projectname;
        public TextView mate;
        public TextView style;
        public TextView type;
        public TextView area;
        public TextView budget;
        public ImageView user;
        public TextView title;
        public TextView userName;
        public TextView caseType;
        public HorizontalListView productView;

        public TextView buildingName;

    }
}
