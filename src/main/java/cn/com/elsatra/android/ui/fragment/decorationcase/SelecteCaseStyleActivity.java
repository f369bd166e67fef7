/*
 * Lets the user choose case-search filters: two seek bars pick an area bucket and a budget bucket,
 * and two galleries pick a house type and a style. onCreate injects the views and the event bus,
 * attaches the listeners, fills both galleries from CaseDefaultDataUtils, and then initSelecteData
 * restores the positions saved in that class's static fields. While a bar moves, its listener
 * rewrites the label and the matching String field. On release, a snap method moves the thumb to
 * the bucket's fixed progress and records that value as the position. Gallery selections record
 * the index and the item title the same way. The confirm button saves all four positions back to
 * CaseDefaultDataUtils and fires an event with the four strings; reset clears the saved positions
 * and fires an event with no values.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseDefaultDataUtils;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseSelecterStyleBean;

import java.util.List;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SelecteCaseStyleActivity extends Activity {

    /**
     * Filled by InjectUtil.inject in onCreate, and used only by toClick to post the result events,
     * so it is null before injection.
     */
    @Inject
    EventBus bus;
    /**
     * Filled by the injector from the layout. Every field below with inView = "rootView" is looked
     * up inside this view, and onCreate passes it to setContentView.
     */
    @InjectView(layout = R.layout.guju_v2_fragment_case_selecte_style_layout)
    View rootView = null;
    /**
     * Area slider. Its progress is split into eight buckets by the bounds 10, 25, 39, 50, 65, 78
     * and 90. Clicks on it also reach toClick, where no case matches its id, so they do nothing.
     */
    @InjectView(id = R.id.sensor_sensitivity, click = "toClick", inView = "rootView")
    private SeekBar areaSeekBar;
    /**
     * Budget slider, split by the same bucket bounds as the area slider and handled by
     * budgetSeekBarListener and snapBudgetSeekBar.
     */
    @InjectView(id = R.id.sensor_sensitivity1, click = "toClick", inView = "rootView")
    private SeekBar budgetSeekBar;
    // 返回
    @InjectView(id = R.id.left, click = "toClick", inView = "rootView")
    private LinearLayout left;
    @InjectView(id = R.id.cancel, click = "toClick", inView = "rootView")
    private TextView cancel;
    // 重置
    @InjectView(id = R.id.reset, click = "toClick", inView = "rootView")
    private Button reset;
    // 确定
    @InjectView(id = R.id.sure, click = "toClick", inView = "rootView")
    private TextView sure;

    /**
     * Range text for the area bucket. Its text is copied into areaData, which becomes the first
     * value of the confirm event, and areacompany below holds the unit suffix shown next to it.
     */
    @InjectView(id = R.id.area_sum, click = "toClick", inView = "rootView")
    TextView areasum;
    /**
     * Range text for the budget bucket, copied into budgetData. budgetcompany holds its unit
     * suffix.
     */
    @InjectView(id = R.id.budget_sum, click = "toClick", inView = "rootView")
    TextView budgetsum;
    @InjectView(id = R.id.area_company, click = "toClick", inView = "rootView")
    TextView areacompany;
    @InjectView(id = R.id.budget_company, click = "toClick", inView = "rootView")
    TextView budgetcompany;
    /**
     * The area row has eight dots, zero to seven, one per bucket in ascending order. After a
     * release, snapAreaSeekBar leaves exactly the dot of the chosen bucket INVISIBLE.
     */
    @InjectView(id = R.id.one, click = "toClick", inView = "rootView")
    ImageView one;
    @InjectView(id = R.id.two, click = "toClick", inView = "rootView")
    ImageView two;
    @InjectView(id = R.id.three, click = "toClick", inView = "rootView")
    ImageView three;
    @InjectView(id = R.id.four, click = "toClick", inView = "rootView")
    ImageView four;
    @InjectView(id = R.id.five, click = "toClick", inView = "rootView")
    ImageView five;
    @InjectView(id = R.id.six, click = "toClick", inView = "rootView")
    ImageView six;
    @InjectView(id = R.id.seven, click = "toClick", inView = "rootView")
    ImageView seven;
    @InjectView(id = R.id.zero, click = "toClick", inView = "rootView")
    ImageView zero;
    /**
     * The budget row's dots carry the suffix 1 and follow the same one-dot-per-bucket rule, driven
     * by snapBudgetSeekBar.
     */
    @InjectView(id = R.id.one1, click = "toClick", inView = "rootView")
    ImageView one1;
    @InjectView(id = R.id.two1, click = "toClick", inView = "rootView")
    ImageView two1;
    @InjectView(id = R.id.three1, click = "toClick", inView = "rootView")
    ImageView three1;
    @InjectView(id = R.id.four1, click = "toClick", inView = "rootView")
    ImageView four1;
    @InjectView(id = R.id.five1, click = "toClick", inView = "rootView")
    ImageView five1;
    @InjectView(id = R.id.six1, click = "toClick", inView = "rootView")
    ImageView six1;
    @InjectView(id = R.id.seven1, click = "toClick", inView = "rootView")
    ImageView seven1;
    @InjectView(id = R.id.zero1, click = "toClick", inView = "rootView")
    ImageView zero1;

    /**
     * House-type gallery and its adapter. Both are created in onCreate, so they stay null until
     * then.
     */
    public Gallery gallerytext = null;
    public GalleryTextAdapter adaptertext = null;
    /**
     * GalleryTextAdapter.getView reads this to size the selected entry and its neighbours. It must
     * be set before notifyDataSetChanged so the redraw sees the new index.
     */
    public int textselectNum = 0;// 当前户型选中索引

    public Gallery gallery = null;
    public GalleryAdapter adapter = null;
    /**
     * GalleryAdapter.getView reads this to highlight the selected style, with the same ordering
     * need as textselectNum.
     */
    public int selectNum = 0;// 当前风格选中索引

    /* 初始化恢复默认的数据 */
    String areaData = "70";// pop的面积字段
    /**
     * These four strings are what the confirm event sends. The area and budget defaults equal the
     * lowest bucket labels, so they agree with a bar at progress 0 until a progress change
     * rewrites them. The other two are replaced whenever a gallery reports a selection.
     */
    String budgetData = "8";// pop的预算字段
    String housetypeData = "三居";// 户型默认值
    String styleData = "简约";// 风格默认值

    /**
     * These are copied from CaseDefaultDataUtils' static fields when the activity object is built,
     * so confirming without touching anything saves the same values back. Only the snap methods
     * replace areaPosition and budgetPosition, always with a snapped progress (3, 15, 29, 43, 56,
     * 70, 84 or 97), not a bucket index.
     */
    private int areaPosition = CaseDefaultDataUtils.areaPosition;
    private int budgetPosition = CaseDefaultDataUtils.budgetPosition;
    /**
     * The gallery positions are adapter indexes, updated in the onItemSelected listeners.
     */
    int housetypePosition = CaseDefaultDataUtils.housetypePosition;
    int stylePosition = CaseDefaultDataUtils.stylePosition;

    // 风格列表
    private int current;
    /**
     * Starting gallery indexes derived from the list sizes in onCreate. initSelecteData sets the
     * selection again straight afterwards.
     */
    private int currenttext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView and before any listener is attached, because it inflates
        // rootView and fills every annotated field; they are null until then.
        InjectUtil.inject(this);

        // rootView is already inflated, so this only attaches it. findViewById for the galleries
        // below works only after this call.
        setContentView(rootView);
        // 设置两个滑动条的监听
        areaSeekBar.setOnSeekBarChangeListener(areaSeekBarListener);
        // Listeners go on before initSelecteData runs, so its setProgress calls already update the
        // labels and data strings.
        budgetSeekBar.setOnSeekBarChangeListener(budgetSeekBarListener);
        /******************* 添加房屋样式的gallery ************************/
        // adaptertext的数据是list集合
        gallerytext = (Gallery) findViewById(R.id.gallery_text);
        adaptertext = new GalleryTextAdapter(this, CaseDefaultDataUtils.getCaseSelecterTypeData());
        gallerytext.setAdapter(adaptertext);// 设置数据源
        // Starts at a fifth of the list size; for example, 10 types give index 2. initSelecteData
        // at the end of onCreate replaces this with the saved housetypePosition.
        currenttext = CaseDefaultDataUtils.getCaseSelecterTypeData().size() / 5;
        gallerytext.setSelection(currenttext);/* 设置默认的初始值显示 */

        gallerytext.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The Gallery reports the item that settles in the centre. Storing the index
                // before notifyDataSetChanged lets getView restyle the new selection and its
                // neighbours.
                textselectNum = position;
                housetypePosition = textselectNum;
                adaptertext.notifyDataSetChanged();
                // The selected item's title becomes the house-type value of the confirm event.
                housetypeData = ((CaseSelecterStyleBean) adaptertext.getItem(position)).getTitle();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /******************* 添加风格的gallery ************************/
        gallery = (Gallery) findViewById(R.id.gallery);
        adapter = new GalleryAdapter(this, CaseDefaultDataUtils.getCaseSelecterStyleData());
        gallery.setAdapter(adapter);/* 设置数据源 */
        // Starts at an eighth of the list size; for example, 16 styles give index 2. As with the
        // house-type gallery, initSelecteData replaces it with the saved stylePosition.
        current = CaseDefaultDataUtils.getCaseSelecterStyleData().size() / 8;
        gallery.setSelection(current);/* 设置默认的初始值显示 */

        gallery.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the refresh so GalleryAdapter highlights the new item. The title
                // stored below becomes the style value of the confirm event.
                selectNum = position;
                stylePosition = selectNum;
                adapter.notifyDataSetChanged();
                styleData = ((CaseSelecterStyleBean) adapter.getItem(position)).getTitle();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs last so both slider listeners and both gallery listeners are attached. Its
        // setProgress calls rewrite the labels and strings, and the new gallery selections come
        // back through onItemSelected.
        initSelecteData();

    }

    /**
     * Image-and-title adapter for the style gallery. It keeps the list it is given and reads the
     * outer activity's selectNum to emphasise the current item.
     */
    public class GalleryAdapter extends BaseAdapter {
        public List<CaseSelecterStyleBean> list = null;
        public Context ctx = null;

        /**
         * 构造函数
         * 
         * @param context
         * @param data
         */
        public GalleryAdapter(Context context, List<CaseSelecterStyleBean> data) {
            list = data;
            ctx = context;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the id, because the list carries no separate key.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already has a ViewHolder in its tag, so the findViewById lookups run
            // only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ctx, R.layout.guju_v2_case_filter_style_gallery_image_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.imageRel = (RelativeLayout) convertView.findViewById(R.id.image_rel);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // photo is used as a drawable resource id, so each bean must carry a valid resource.
            holder.image.setImageResource(list.get(position).photo);
            holder.text.setText(list.get(position).getTitle());
            // The selected item gets opacity 200 of 255 and 18sp text. Others get 100 and 16sp in
            // grey. Both branches set the same fixed 150x150 size in raw pixels.
            if (selectNum == position) {
                holder.image.setLayoutParams(new RelativeLayout.LayoutParams(150, 150));
                holder.image.setAlpha(200);
                holder.text.setTextSize(18);
            } else {
                holder.image.setLayoutParams(new RelativeLayout.LayoutParams(150, 150));
                holder.image.setAlpha(100);
                holder.text.setTextSize(16);
                holder.text.setTextColor(0xff999999);
            }
            return convertView;
        }
    }

    /**
     * gallery_text 适配器
     */
    public class GalleryTextAdapter extends BaseAdapter {
        /**
         * House-type adapter: a text-only gallery whose entries shrink and fade with their
         * distance from textselectNum.
         */
        public List<CaseSelecterStyleBean> listtext = null;
        public Context ctx = null;

        /**
         * 构造函数
         * 
         * @param context
         * @param data
         */
        public GalleryTextAdapter(Context context, List<CaseSelecterStyleBean> data) {
            listtext = data;
            ctx = context;
        }

        public int getCount() {
            return listtext.size();
        }

        public Object getItem(int position) {
            return listtext.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Rows come from a text-only layout, so only the typetext holder field is filled
                // here.
                convertView = View.inflate(ctx, R.layout.guju_v2_case_filter_type_gallery_text_item, null);
                holder.typetext = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.typetext.setText(listtext.get(position).getTitle());
            // The sizes fan out from the selection: 22sp for it, 20sp in darker grey for the items
            // one step either side, and 18sp in lighter grey for the rest. For example, with
            // selection 3, index 3 gets 22, indexes 2 and 4 get 20, and all others get 18.
            if (textselectNum == position) {
                holder.typetext.setTextSize(22);
            } else if ((textselectNum == (position - 1)) | (textselectNum == (position + 1))) {
                holder.typetext.setTextSize(20);
                holder.typetext.setTextColor(0xff666666);
            } else {
                holder.typetext.setTextSize(18);
                holder.typetext.setTextColor(0xff999999);
            }
            return convertView;
        }
    }

    // 缓存机制
    class ViewHolder {
        /**
         * One holder type serves both adapters. The style adapter fills image, imageRel and text,
         * and the house-type adapter fills only typetext. Each gallery recycles only its own rows,
         * so the tag cast always finds the fields it set.
         */
        ImageView image;
        RelativeLayout imageRel;
        TextView text;
        TextView typetext;
    }

    /*
     * 根据按钮进行的不同操作而响应不同的操作
     */
    public void toClick(View v) {
        // The injector routes every view annotated with click = "toClick" here, including the
        // sliders, labels and dots. Ids without a case fall through and do nothing.
        switch (v.getId()) {
        // Cancel and back both close without saving positions or firing an event, so the next
        // opening restores the positions saved before.
        case R.id.cancel:
            if (this != null) {
                this.finish();
            }
            break;
        case R.id.left:
            if (this != null) {
                this.finish();
            }
            break;
        case R.id.reset:
            // Fires without any values and stores the default positions, so the next open
            // restores the defaults.
            CaseDefaultDataUtils.clearCaseSelecterDataPosition();
            bus.fireEvent("event2_case_selecte_all");
            this.finish();
            break;
        // Positions are saved before the event, so the next opening of this screen restores these
        // choices through initSelecteData. The event carries the four strings in the order area,
        // budget, house type, style.
        case R.id.sure:
            CaseDefaultDataUtils.setCaseSelecterDataPosition(areaPosition, budgetPosition, housetypePosition,
                    stylePosition);
            bus.fireEvent("event2_case_selecte", areaData, budgetData, housetypeData, styleData);
            this.finish();
            break;

        }
    }

    /* 恢复所有的位置信息 */
    private void resetSelecteData() {
        // Progress 3 is the snap point of the lowest bucket. Setting it in code fires
        // onProgressChanged but not the snap method, so the two positions are set directly below.
        areaSeekBar.setProgress(3);
        budgetSeekBar.setProgress(3);
        areaPosition = 3;
        budgetPosition = 3;
        // The galleries go back to the same size-derived indexes that onCreate computes.
        currenttext = CaseDefaultDataUtils.getCaseSelecterTypeData().size() / 5;
        gallerytext.setSelection(currenttext);/* 设置默认的初始值显示 */
        current = CaseDefaultDataUtils.getCaseSelecterStyleData().size() / 8;
        gallery.setSelection(current);/* 设置默认的初始值显示 */
    }

    /* 根据默认值初始化位置信息 */
    private void initSelecteData() {
        // Saved positions are used as exact progress values. setProgress fires onProgressChanged
        // when the value changes, which refreshes the label and areaData or budgetData. It leaves
        // the position fields alone, which already hold these values from field initialisation.
        areaSeekBar.setProgress(CaseDefaultDataUtils.areaPosition);
        budgetSeekBar.setProgress(CaseDefaultDataUtils.budgetPosition);
        // Gallery positions are adapter indexes, so a saved index past the end of the current list
        // would not map to an item.
        gallerytext.setSelection(CaseDefaultDataUtils.housetypePosition);
        gallery.setSelection(CaseDefaultDataUtils.stylePosition);
    }

    /*******************************************************************************
     * 以下是滑动条部分的代码块，主要是实现滑动条和其下方的黑点显示,并松开时跳转到指定位置
     * 
     ***********************************************************/
    // 添加滑动条,实现滑动条的改变
    private SeekBar.OnSeekBarChangeListener areaSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        // 开始触发
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // 改变后触发
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Every progress change first shows all eight dots, including changes made by
            // setProgress in code. After a release, snapAreaSeekBar() hides the one under the chosen
            // bucket.
            zero.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.VISIBLE);
            six.setVisibility(View.VISIBLE);
            seven.setVisibility(View.VISIBLE);
            int position = seekBar.getProgress();
            // These bucket bounds (10, 25, 39, 50, 65, 78, 90) must match the ones in snapAreaSeekBar().
            // Otherwise the live label and the snapped label disagree. Example: progress 33 reads
            // "80-90" both while dragging and after release.
            if (position < 10) {
                areasum.setText("70");
                areacompany.setText("平米以下");
            } else if (position >= 10 && position < 25) {
                areasum.setText("70-80");
                areacompany.setText("平米");
            } else if (position >= 25 && position < 39) {
                areasum.setText("80-90");
                areacompany.setText("平米");
            } else if (position >= 39 && position < 50) {
                areasum.setText("90-100");
                areacompany.setText("平米");
            } else if (position >= 50 && position < 65) {
                areasum.setText("100-110");
                areacompany.setText("平米");
            } else if (position >= 65 && position < 78) {
                areasum.setText("110-130");
                areacompany.setText("平米");
            } else if (position >= 78 && position < 90) {
                areasum.setText("130-150");
                areacompany.setText("平米");
            } else if (position >= 90) {
                areasum.setText("150");
                areacompany.setText("平米以上");
            }
            // areaData follows the live label on every change. areaPosition is only updated on
            // release, in snapAreaSeekBar().
            areaData = areasum.getText().toString();
        }

        // Snapping happens only when the user lets go. Values set by setProgress in code, such as
        // those from initSelecteData, keep their exact progress.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            snapAreaSeekBar(seekBar);
        }
    };
    // 添加滑动条,实现滑动条的改变
    private SeekBar.OnSeekBarChangeListener budgetSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        // 开始触发
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // 改变后触发
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This listener mirrors the area listener with the budget labels. It uses the same
            // bounds 10, 25, 39, 50, 65, 78 and 90, which must match snapBudgetSeekBar. For
            // example, progress 45 reads "14-20" while dragging.
            zero1.setVisibility(View.VISIBLE);
            one1.setVisibility(View.VISIBLE);
            two1.setVisibility(View.VISIBLE);
            three1.setVisibility(View.VISIBLE);
            four1.setVisibility(View.VISIBLE);
            five1.setVisibility(View.VISIBLE);
            six1.setVisibility(View.VISIBLE);
            seven1.setVisibility(View.VISIBLE);
            int position = seekBar.getProgress();
            if (position < 10) {
                budgetsum.setText("8");
                budgetcompany.setText("万以下");
            } else if (position >= 10 && position < 25) {
                budgetsum.setText("8-10");
                budgetcompany.setText("万");
            } else if (position >= 25 && position < 39) {
                budgetsum.setText("10-14");
                budgetcompany.setText("万");
            } else if (position >= 39 && position < 50) {
                budgetsum.setText("14-20");
                budgetcompany.setText("万");
            } else if (position >= 50 && position < 65) {
                budgetsum.setText("20-30");
                budgetcompany.setText("万");
            } else if (position >= 65 && position < 78) {
                budgetsum.setText("30-40");
                budgetcompany.setText("万");
            } else if (position >= 78 && position < 90) {
                budgetsum.setText("40-50");
                budgetcompany.setText("万");
            } else if (position >= 90) {
                budgetsum.setText("50");
                budgetcompany.setText("万以上");
            }
            // As with area, budgetPosition is left to snapBudgetSeekBar, so dragging without
            // releasing does not change the saved position.
            budgetData = budgetsum.getText().toString();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Release hands over to the snap method, which moves the thumb and hides this row's
            // dot for the chosen bucket.
            snapBudgetSeekBar(seekBar);
        }
    };

    /**
     * Moves the thumb to a fixed point inside the bucket it was released in and sets that bucket's
     * label. For example, a release at 33 falls in 25 to 38, so progress becomes 29, the label
     * reads "80-90" and dot two is hidden.
     */
    final void snapAreaSeekBar(SeekBar seekBar) {
        int position = seekBar.getProgress();
        if (position < 10) {
            // setProgress comes first because it fires onProgressChanged, which makes every dot
            // visible again. Hiding the dot afterwards keeps it hidden. If the order were swapped,
            // the chosen dot would reappear.
            seekBar.setProgress(3);
            areasum.setText("70");
            areacompany.setText("平米以下");
            zero.setVisibility(View.INVISIBLE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.VISIBLE);
            six.setVisibility(View.VISIBLE);
            seven.setVisibility(View.VISIBLE);
        } else if (position >= 10 && position < 25) {
            seekBar.setProgress(15);
            areasum.setText("70-80");
            areacompany.setText("平米");
            zero.setVisibility(View.VISIBLE);
            one.setVisibility(View.INVISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.VISIBLE);
            six.setVisibility(View.VISIBLE);
            seven.setVisibility(View.VISIBLE);
        } else if (position >= 25 && position < 39) {
            seekBar.setProgress(29);
            areasum.setText("80-90");
            areacompany.setText("平米");
            zero.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.INVISIBLE);
            three.setVisibility(View.VISIBLE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.VISIBLE);
            six.setVisibility(View.VISIBLE);
            seven.setVisibility(View.VISIBLE);
        } else if (position >= 39 && position < 50) {
            seekBar.setProgress(43);
            areasum.setText("90-100");
            areacompany.setText("平米");
            zero.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.INVISIBLE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.VISIBLE);
            six.setVisibility(View.VISIBLE);
            seven.setVisibility(View.VISIBLE);
        } else if (position >= 50 && position < 65) {
            seekBar.setProgress(56);
            areasum.setText("100-110");
            areacompany.setText("平米");
            zero.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            four.setVisibility(View.INVISIBLE);
            five.setVisibility(View.VISIBLE);
            six.setVisibility(View.VISIBLE);
            seven.setVisibility(View.VISIBLE);
        } else if (position >= 65 && position < 78) {
            seekBar.setProgress(70);
            areasum.setText("110-130");
            areacompany.setText("平米");
            zero.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.INVISIBLE);
            six.setVisibility(View.VISIBLE);
            seven.setVisibility(View.VISIBLE);
        } else if (position >= 78 && position < 90) {
            seekBar.setProgress(84);
            areasum.setText("130-150");
            areacompany.setText("平米");
            zero.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.VISIBLE);
            six.setVisibility(View.INVISIBLE);
            seven.setVisibility(View.VISIBLE);
        } else if (position >= 90) {
            // Anything from 90 up snaps to 97 and hides the last dot.
            seekBar.setProgress(97);
            areasum.setText("150");
            areacompany.setText("平米以上");
            zero.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.VISIBLE);
            six.setVisibility(View.VISIBLE);
            seven.setVisibility(View.INVISIBLE);
        }
        // The label text and the snapped progress are read back after the branch. The progress (29
        // in the example above) becomes the position that sure saves, and each snap point lies
        // inside its own bucket, so restoring it lands in the same bucket.
        areaData = areasum.getText().toString();
        areaPosition = seekBar.getProgress();

    }

    /**
     * Same snapping as snapAreaSeekBar, but with the budget labels and the "1" dots. Example: a release at
     * 60 becomes 56, shows "20-30" and hides four1.
     */
    final void snapBudgetSeekBar(SeekBar seekBar) {
        int position = seekBar.getProgress();
        if (position < 10) {
            // setProgress comes first here too, so the change callback cannot re-show the dot
            // hidden below.
            seekBar.setProgress(3);
            budgetsum.setText("8");
            budgetcompany.setText("万以下");
            zero1.setVisibility(View.INVISIBLE);
            one1.setVisibility(View.VISIBLE);
            two1.setVisibility(View.VISIBLE);
            three1.setVisibility(View.VISIBLE);
            four1.setVisibility(View.VISIBLE);
            five1.setVisibility(View.VISIBLE);
            six1.setVisibility(View.VISIBLE);
            seven1.setVisibility(View.VISIBLE);
        } else if (position >= 10 && position < 25) {
            seekBar.setProgress(15);
            budgetsum.setText("8-10");
            budgetcompany.setText("万");
            zero1.setVisibility(View.VISIBLE);
            one1.setVisibility(View.INVISIBLE);
            two1.setVisibility(View.VISIBLE);
            three1.setVisibility(View.VISIBLE);
            four1.setVisibility(View.VISIBLE);
            five1.setVisibility(View.VISIBLE);
            six1.setVisibility(View.VISIBLE);
            seven1.setVisibility(View.VISIBLE);
        } else if (position >= 25 && position < 39) {
            seekBar.setProgress(29);
            budgetsum.setText("10-14");
            budgetcompany.setText("万");
            zero1.setVisibility(View.VISIBLE);
            one1.setVisibility(View.VISIBLE);
            two1.setVisibility(View.INVISIBLE);
            three1.setVisibility(View.VISIBLE);
            four1.setVisibility(View.VISIBLE);
            five1.setVisibility(View.VISIBLE);
            six1.setVisibility(View.VISIBLE);
            seven1.setVisibility(View.VISIBLE);
        } else if (position >= 39 && position < 50) {
            seekBar.setProgress(43);
            budgetsum.setText("14-20");
            budgetcompany.setText("万");
            zero1.setVisibility(View.VISIBLE);
            one1.setVisibility(View.VISIBLE);
            two1.setVisibility(View.VISIBLE);
            three1.setVisibility(View.INVISIBLE);
            four1.setVisibility(View.VISIBLE);
            five1.setVisibility(View.VISIBLE);
            six1.setVisibility(View.VISIBLE);
            seven1.setVisibility(View.VISIBLE);
        } else if (position >= 50 && position < 65) {
            seekBar.setProgress(56);
            budgetsum.setText("20-30");
            budgetcompany.setText("万");
            zero1.setVisibility(View.VISIBLE);
            one1.setVisibility(View.VISIBLE);
            two1.setVisibility(View.VISIBLE);
            three1.setVisibility(View.VISIBLE);
            four1.setVisibility(View.INVISIBLE);
            five1.setVisibility(View.VISIBLE);
            six1.setVisibility(View.VISIBLE);
            seven1.setVisibility(View.VISIBLE);
        } else if (position >= 65 && position < 78) {
            seekBar.setProgress(70);
            budgetsum.setText("30-40");
            budgetcompany.setText("万");
            zero1.setVisibility(View.VISIBLE);
            one1.setVisibility(View.VISIBLE);
            two1.setVisibility(View.VISIBLE);
            three1.setVisibility(View.VISIBLE);
            four1.setVisibility(View.VISIBLE);
            five1.setVisibility(View.INVISIBLE);
            six1.setVisibility(View.VISIBLE);
            seven1.setVisibility(View.VISIBLE);
        } else if (position >= 78 && position < 90) {
            seekBar.setProgress(84);
            budgetsum.setText("40-50");
            budgetcompany.setText("万");
            zero1.setVisibility(View.VISIBLE);
            one1.setVisibility(View.VISIBLE);
            two1.setVisibility(View.VISIBLE);
            three1.setVisibility(View.VISIBLE);
            four1.setVisibility(View.VISIBLE);
            five1.setVisibility(View.VISIBLE);
            six1.setVisibility(View.INVISIBLE);
            seven1.setVisibility(View.VISIBLE);
        } else if (position >= 90) {
            seekBar.setProgress(97);
            budgetsum.setText("50");
            budgetcompany.setText("万以上");
            zero1.setVisibility(View.VISIBLE);
            one1.setVisibility(View.VISIBLE);
            two1.setVisibility(View.VISIBLE);
            three1.setVisibility(View.VISIBLE);
            four1.setVisibility(View.VISIBLE);
            five1.setVisibility(View.VISIBLE);
            six1.setVisibility(View.VISIBLE);
            seven1.setVisibility(View.INVISIBLE);
        }
        budgetData = budgetsum.getText().toString();
        // The snapped value, for example 56 for "20-30", is what sure saves as the budget
        // position.
        budgetPosition = seekBar.getProgress();

    }

    /**
     * All four toClick cases leave through here, so each exit plays R.anim.right_out with no enter
     * animation for the screen underneath.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.right_out);
    }

}
