/*
 * Supplies a fixed product category catalogue for six room groups from static parallel arrays of
 * labels, numeric ids and drawable resource ids, and builds it into ProductData groups on demand.
 * createProductList reads typeName by index 0 to 5 and, for each room, walks that room's title
 * array, pairing position i with the same position in its id and resource arrays to make one
 * ProductObject. Each call returns a freshly built list; the instance field products is separate
 * and only holds what setProducts was given.
 */
package cn.com.elsatra.android.common.domain.home;

import android.content.Context;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.ArrayList;
import java.util.List;

public class ProductMainObject implements DomainModel {

	private static final long serialVersionUID = 798112107544896823L;

    /** 类别列表*/
	private List<ProductData> products;
	

    public List<ProductData> getProducts() {
        return products;
    }

    /**
     * Stores the caller's list reference as given, and getProducts returns that same list, so
     * later edits through either side are shared.
     */
    public void setProducts(List<ProductData> products) {
        this.products = products;
    }

    /**
     * Index k labels the k-th group that createProductList adds, so reordering this array renames
     * groups without moving their items.
     */
    public static String[] typeName = {"客厅", "餐厅", "卧室", "书房", "儿童房", "玄关"};
	public static String[] keting_title = {"皮沙发", "布艺沙发", "实木沙发", "组合沙发", "单人沙发", "电视柜", "茶几", "边桌"};
	/**
	 * Each room's _title, _id and _res_id arrays form one table by position: entry 0 here goes
	 * with 皮沙发 and product_pic_pishafa, so an insertion must go at the same index in all three
	 * arrays.
	 */
	public static int[] keting_id = {58, 57, 59, 60, 61, 67, 65, 66};
	public static int[] keting_res_id = {R.drawable.product_pic_pishafa, R.drawable.product_pic_buyishafa, R.drawable.product_pic_shimushafa, R.drawable.product_pic_zuheshafa, R.drawable.product_pic_danrenshafa, R.drawable.product_pic_dianshigui, R.drawable.product_pic_chaji, R.drawable.product_pic_biangui};
	public static String[] canting_title = {"酒柜", "餐桌", "餐椅", "餐边柜"};
	public static int[] canting_id = {114, 97, 111, 115};
	public static int[] canting_res_id = {R.drawable.product_pic_jiugui, R.drawable.product_pic_canzhuo, R.drawable.product_pic_canyi, R.drawable.product_pic_canbiangui};
	public static String[] woshi_title = {"双人床", "单人床", "床头柜", "衣柜", "抽屉柜", "梳妆台", "凳子", "床尾凳"};
	public static int[] woshi_id = {150, 151, 159, 160, 161, 162, 167, 168};
	public static int[] woshi_res_id = {R.drawable.product_pic_shuangrenchuang, R.drawable.product_pic_danrenchuang, R.drawable.product_pic_chuangtougui, R.drawable.product_pic_yigui, R.drawable.product_pic_choutigui, R.drawable.product_pic_shuzhuangtai, R.drawable.product_pic_dengzi, R.drawable.product_pic_chuangweideng};
	public static String[] shufang_title = {"办公椅", "书柜", "书桌"};
	public static int[] shufang_id = {234, 236, 232};
	public static int[] shufang_res_id = {R.drawable.product_pic_bangongyi, R.drawable.product_pic_shugui, R.drawable.product_pic_shuzhuo};
	public static String[] ertongfang_title = {"儿童床", "双层床", "儿童椅", "儿童书桌"};
	public static int[] ertongfang_id = {265, 266, 267, 270};
	public static int[] ertongfang_res_id = {R.drawable.product_pic_ertongchuang, R.drawable.product_pic_shuangcengchuang, R.drawable.product_pic_ertongyi, R.drawable.product_pic_ertongshuzhuo};
	public static String[] xuanguan_title = {"鞋柜", "装饰柜"};
	public static int[] xuanguan_id = {18, 22};
    /**
     * These arrays are public, static and not final, so any change to their contents or a
     * reassignment is picked up by every later createProductList call.
     */
    public static int[] xuanguan_res_id = {R.drawable.product_pic_xiegui, R.drawable.product_pic_zhuangshigui};
	
	/**
	 * 
	 * @Title: createProductList
	 * @Description: 创建类别列表
	 * @param context 
	 * @return List<ProductData>
	 */
	public static List<ProductData> createProductList(Context context) {
	    // Six groups are added in typeName order, with 8, 4, 8, 3, 4 and 2 items, 29
	    // ProductObjects in all from the current arrays.
	    List<ProductData> products = new ArrayList<ProductData>();
	    
	    ProductData product01 = new ProductData();
	    product01.setTypeName(typeName[0]);
	    List<ProductObject> product01s = new ArrayList<ProductObject>();
	    // The title array's length drives the loop; a shorter id or resource array throws
	    // ArrayIndexOutOfBoundsException, while extra trailing ids or resources are ignored.
	    for (int i = 0; i < keting_title.length; i++) {
	        // With i = 0 this builds title 皮沙发, id 58 and image R.drawable.product_pic_pishafa.
	        ProductObject productObject = new ProductObject();
	        productObject.setTitle(keting_title[i]);
	        productObject.setId(keting_id[i]);
	        productObject.setImageResId(keting_res_id[i]);
	        product01s.add(productObject);
	    }
	    // The group keeps this very list reference, so it and the local list are one object.
	    product01.setProductObjects(product01s);
	    products.add(product01);
	    
	    // Named product03 but filled from typeName[1] and the canting arrays and added second; the
	    // variable numbers do not follow list position.
	    ProductData product03 = new ProductData();
	    product03.setTypeName(typeName[1]);
	    List<ProductObject> product03s = new ArrayList<ProductObject>();
	    for (int i = 0; i < canting_title.length; i++) {
                ProductObject productObject = new ProductObject();
                productObject.setTitle(canting_title[i]);
                productObject.setId(canting_id[i]);
                productObject.setImageResId(canting_res_id[i]);
                product03s.add(productObject);
            }
	    product03.setProductObjects(product03s);
	    products.add(product03);
    
	    // product02 is the third group added, using typeName[2] and the woshi arrays.
	    ProductData product02 = new ProductData();
	    product02.setTypeName(typeName[2]);
	    List<ProductObject> product02s = new ArrayList<ProductObject>();
	    for (int i = 0; i < woshi_title.length; i++) {
	        ProductObject productObject = new ProductObject();
	        productObject.setTitle(woshi_title[i]);
	        productObject.setId(woshi_id[i]);
	        productObject.setImageResId(woshi_res_id[i]);
	        product02s.add(productObject);
	    }
	    product02.setProductObjects(product02s);
	    products.add(product02);
	    
	    ProductData product04 = new ProductData();
	    product04.setTypeName(typeName[3]);
	    List<ProductObject> product04s = new ArrayList<ProductObject>();
	    for (int i = 0; i < shufang_title.length; i++) {
                ProductObject productObject = new ProductObject();
                productObject.setTitle(shufang_title[i]);
                productObject.setId(shufang_id[i]);
                productObject.setImageResId(shufang_res_id[i]);
                product04s.add(productObject);
            }
	    product04.setProductObjects(product04s);
	    products.add(product04);
	    
	    ProductData product05 = new ProductData();
	    product05.setTypeName(typeName[4]);
	    List<ProductObject> product05s = new ArrayList<ProductObject>();
	    for (int i = 0; i < ertongfang_title.length; i++) {
                ProductObject productObject = new ProductObject();
                productObject.setTitle(ertongfang_title[i]);
                productObject.setId(ertongfang_id[i]);
                productObject.setImageResId(ertongfang_res_id[i]);
                product05s.add(productObject);
            }
	    product05.setProductObjects(product05s);
	    products.add(product05);
	    
	    ProductData product06 = new ProductData();
	    product06.setTypeName(typeName[5]);
	    List<ProductObject> product06s = new ArrayList<ProductObject>();
	    for (int i = 0; i < xuanguan_title.length; i++) {
                ProductObject productObject = new ProductObject();
                productObject.setTitle(xuanguan_title[i]);
                productObject.setId(xuanguan_id[i]);
                productObject.setImageResId(xuanguan_res_id[i]);
                product06s.add(productObject);
            }
	    product06.setProductObjects(product06s);
	    products.add(product06);
	    
	    // A new ArrayList on every call, so changing it leaves the static arrays untouched.
	    return products;
	}
	
	/**
	 * One room group, a label plus its items; both fields are public, so they can be read or set
	 * directly as well as through the accessors, which add no checks.
	 */
	public static class ProductData {
	    /** 类别名称 */
        public String typeName;
        /** 类别列表 */
        public List<ProductObject> productObjects;
        
        /**
         * @return the typeName
         */
        public String getTypeName() {
            return typeName;
        }
        /**
         * @param typeName the typeName to set
         */
        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
        /**
         * @return the productObjects
         */
        public List<ProductObject> getProductObjects() {
            return productObjects;
        }
        /**
         * @param productObjects the productObjects to set
         */
        public void setProductObjects(List<ProductObject> productObjects) {
            this.productObjects = productObjects;
        }
	    
	}
	

}
