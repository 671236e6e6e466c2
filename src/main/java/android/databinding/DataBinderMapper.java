/*
 * Maps layout resources to their data-binding classes, and numeric binding-variable ids to their
 * names. getLayoutId turns a root view's tag string such as "layout/item_hot_0" into a layout
 * resource id, and getDataBinder turns a layout id plus the inflated root view into the matching
 * binding by calling that binding class's static bind. convertBrIdToString reads names from the
 * static array in InnerBrLookup, which is the only state the class holds. The lookups depend on no
 * call order, and failures come back as 0 or null rather than as exceptions.
 */
package android.databinding;

import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.AcitivtyExpressionDetialBinding;
import com.torrato.aomeijia.databinding.ActivitiChoosePayTypeBinding;
import com.torrato.aomeijia.databinding.ActivityBookIntroduceBinding;
import com.torrato.aomeijia.databinding.ActivityCartoonDetailBinding;
import com.torrato.aomeijia.databinding.ActivityCartoonListBinding;
import com.torrato.aomeijia.databinding.ActivityCartoonListDetailBinding;
import com.torrato.aomeijia.databinding.ActivityCartoonListDetailNewBinding;
import com.torrato.aomeijia.databinding.ActivityCommentBinding;
import com.torrato.aomeijia.databinding.ActivityCommentDetailBinding;
import com.torrato.aomeijia.databinding.ActivityCommentListInCartoonBinding;
import com.torrato.aomeijia.databinding.ActivityCustomemojisBinding;
import com.torrato.aomeijia.databinding.ActivityCustomfinishBinding;
import com.torrato.aomeijia.databinding.ActivityCustomsaveBinding;
import com.torrato.aomeijia.databinding.ActivityExpressionIntroduceBinding;
import com.torrato.aomeijia.databinding.ActivityExpressionsDetialBinding;
import com.torrato.aomeijia.databinding.ActivityMonographDetailBinding;
import com.torrato.aomeijia.databinding.ActivityMoreExpressionBinding;
import com.torrato.aomeijia.databinding.ActivityOtherRewardMoneyBinding;
import com.torrato.aomeijia.databinding.ActivityPicuterBookReadBinding;
import com.torrato.aomeijia.databinding.ActivitySearchByWBinding;
import com.torrato.aomeijia.databinding.ActivitySearchDiyBinding;
import com.torrato.aomeijia.databinding.ActivitySearchInExpressionBinding;
import com.torrato.aomeijia.databinding.FragmentAoManBinding;
import com.torrato.aomeijia.databinding.FragmentBooksBinding;
import com.torrato.aomeijia.databinding.FragmentBooksNewBinding;
import com.torrato.aomeijia.databinding.FragmentBooksSecondBinding;
import com.torrato.aomeijia.databinding.FragmentBooksThirdNewBinding;
import com.torrato.aomeijia.databinding.FragmentBooksThirdRecommendBinding;
import com.torrato.aomeijia.databinding.FragmentCartoonBinding;
import com.torrato.aomeijia.databinding.FragmentCartoonNewBinding;
import com.torrato.aomeijia.databinding.FragmentCartoonsSecondBinding;
import com.torrato.aomeijia.databinding.FragmentCartoonsThirdNewBinding;
import com.torrato.aomeijia.databinding.FragmentCatalogBinding;
import com.torrato.aomeijia.databinding.FragmentColorBinding;
import com.torrato.aomeijia.databinding.FragmentCommentInBookBinding;
import com.torrato.aomeijia.databinding.FragmentDoMyselfBinding;
import com.torrato.aomeijia.databinding.FragmentDoMyselfNewBinding;
import com.torrato.aomeijia.databinding.FragmentExpressionBinding;
import com.torrato.aomeijia.databinding.FragmentFontBinding;
import com.torrato.aomeijia.databinding.FragmentFontNewBinding;
import com.torrato.aomeijia.databinding.FragmentResourcesBinding;
import com.torrato.aomeijia.databinding.FragmentTextBinding;
import com.torrato.aomeijia.databinding.FragmentWExpressionBinding;
import com.torrato.aomeijia.databinding.FragmentWExpressionNewBinding;
import com.torrato.aomeijia.databinding.FragmentWExpressionsBinding;
import com.torrato.aomeijia.databinding.FragmentWExpressionsNewBinding;
import com.torrato.aomeijia.databinding.ItemBookInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemBookInFragmentRecommendBinding;
import com.torrato.aomeijia.databinding.ItemCartoonInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemCatalogInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemCommentDetialBinding;
import com.torrato.aomeijia.databinding.ItemCommentListBinding;
import com.torrato.aomeijia.databinding.ItemEmoticonInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemEmpressionDetailBinding;
import com.torrato.aomeijia.databinding.ItemEmpressionDetailTwoBinding;
import com.torrato.aomeijia.databinding.ItemExpressionDiyInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemExpressionInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemFontBinding;
import com.torrato.aomeijia.databinding.ItemHotBinding;
import com.torrato.aomeijia.databinding.ItemMonographBinding;
import com.torrato.aomeijia.databinding.ItemRewardBinding;
import com.torrato.aomeijia.databinding.PagerBookBinding;

/**
 * The binding mapper for the layout files.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class for a single-root layout and lets that class's static bind(view,
   * bindingComponent) build the object, so this method only dispatches. The view should be the
   * root inflated from layoutId; a mismatched pair still reaches the bind call chosen by the id.
   * Any id without a case returns null, so callers must check for null before using the result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,int layoutId) {
    // The case labels are R.layout fields, so they must be compile-time constants for this switch
    // to compile; a layout without its own case here is reported as null.
    switch(layoutId) {
      case R.layout.item_book_in_fragment:
        // Example: a root inflated from item_book_in_fragment arrives with
        // R.layout.item_book_in_fragment and comes back as an ItemBookInFragmentBinding. The same
        // pattern repeats for every case below, one binding class per layout.
        return ItemBookInFragmentBinding.bind(view, bindingComponent);
      case R.layout.activity_search_in_expression:
        return ActivitySearchInExpressionBinding.bind(view, bindingComponent);
      case R.layout.activity_picuter_book_read:
        return ActivityPicuterBookReadBinding.bind(view, bindingComponent);
      case R.layout.item_catalog_in_fragment:
        return ItemCatalogInFragmentBinding.bind(view, bindingComponent);
      case R.layout.activity_other_reward_money:
        return ActivityOtherRewardMoneyBinding.bind(view, bindingComponent);
      case R.layout.item_empression_detail:
        return ItemEmpressionDetailBinding.bind(view, bindingComponent);
      case R.layout.fragment_resources:
        return FragmentResourcesBinding.bind(view, bindingComponent);
      case R.layout.item_reward:
        return ItemRewardBinding.bind(view, bindingComponent);
      case R.layout.fragment_text:
        return FragmentTextBinding.bind(view, bindingComponent);
      // The double underscore is part of the resource name; the tag
      // "layout/activity_cartoon__list_detail_0" checked in getLayoutId carries the same spelling
      // and must match it exactly.
      case R.layout.activity_cartoon__list_detail:
        return ActivityCartoonListDetailBinding.bind(view, bindingComponent);
      case R.layout.item_monograph:
        return ItemMonographBinding.bind(view, bindingComponent);
      case R.layout.fragment_cartoons_second:
        return FragmentCartoonsSecondBinding.bind(view, bindingComponent);
      case R.layout.fragment_cartoons_third_new:
        return FragmentCartoonsThirdNewBinding.bind(view, bindingComponent);
      case R.layout.activity_expressions_detial:
        return ActivityExpressionsDetialBinding.bind(view, bindingComponent);
      case R.layout.activity_customsave:
        return ActivityCustomsaveBinding.bind(view, bindingComponent);
      case R.layout.item_expression_in_fragment:
        return ItemExpressionInFragmentBinding.bind(view, bindingComponent);
      case R.layout.activity_customemojis:
        return ActivityCustomemojisBinding.bind(view, bindingComponent);
      case R.layout.activity_search_diy:
        return ActivitySearchDiyBinding.bind(view, bindingComponent);
      case R.layout.activity_more_expression:
        return ActivityMoreExpressionBinding.bind(view, bindingComponent);
      case R.layout.item_empression_detail_two:
        return ItemEmpressionDetailTwoBinding.bind(view, bindingComponent);
      case R.layout.activity_book_introduce:
        return ActivityBookIntroduceBinding.bind(view, bindingComponent);
      case R.layout.fragment_books_new:
        return FragmentBooksNewBinding.bind(view, bindingComponent);
      case R.layout.item_hot:
        return ItemHotBinding.bind(view, bindingComponent);
      case R.layout.fragment_books_third_new:
        return FragmentBooksThirdNewBinding.bind(view, bindingComponent);
      case R.layout.fragment_comment_in_book:
        return FragmentCommentInBookBinding.bind(view, bindingComponent);
      case R.layout.activity_expression_introduce:
        return ActivityExpressionIntroduceBinding.bind(view, bindingComponent);
      case R.layout.pager_book:
        return PagerBookBinding.bind(view, bindingComponent);
      case R.layout.item_expression_diy_in_fragment:
        return ItemExpressionDiyInFragmentBinding.bind(view, bindingComponent);
      case R.layout.activity_cartoon_list_detail_new:
        return ActivityCartoonListDetailNewBinding.bind(view, bindingComponent);
      case R.layout.fragment_do_myself:
        return FragmentDoMyselfBinding.bind(view, bindingComponent);
      case R.layout.item_book_in_fragment_recommend:
        return ItemBookInFragmentRecommendBinding.bind(view, bindingComponent);
      case R.layout.activity_monograph_detail:
        return ActivityMonographDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_comment_list_in_cartoon:
        return ActivityCommentListInCartoonBinding.bind(view, bindingComponent);
      case R.layout.activity_comment:
        return ActivityCommentBinding.bind(view, bindingComponent);
      case R.layout.fragment_books_second:
        return FragmentBooksSecondBinding.bind(view, bindingComponent);
      case R.layout.activity_cartoon_detail:
        return ActivityCartoonDetailBinding.bind(view, bindingComponent);
      case R.layout.item_comment_detial:
        return ItemCommentDetialBinding.bind(view, bindingComponent);
      case R.layout.activiti_choose_pay_type:
        return ActivitiChoosePayTypeBinding.bind(view, bindingComponent);
      case R.layout.activity_comment_detail:
        return ActivityCommentDetailBinding.bind(view, bindingComponent);
      case R.layout.fragment_cartoon_new:
        return FragmentCartoonNewBinding.bind(view, bindingComponent);
      case R.layout.acitivty_expression_detial:
        return AcitivtyExpressionDetialBinding.bind(view, bindingComponent);
      case R.layout.activity_search_by_w:
        return ActivitySearchByWBinding.bind(view, bindingComponent);
      case R.layout.activity_cartoon_list:
        return ActivityCartoonListBinding.bind(view, bindingComponent);
      case R.layout.item_comment_list:
        return ItemCommentListBinding.bind(view, bindingComponent);
      case R.layout.activity_customfinish:
        return ActivityCustomfinishBinding.bind(view, bindingComponent);
      case R.layout.fragment_ao_man:
        return FragmentAoManBinding.bind(view, bindingComponent);
      case R.layout.item_font:
        return ItemFontBinding.bind(view, bindingComponent);
      case R.layout.fragment_font:
        return FragmentFontBinding.bind(view, bindingComponent);
      case R.layout.item_cartoon_in_fragment:
        return ItemCartoonInFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_font_new:
        return FragmentFontNewBinding.bind(view, bindingComponent);
      case R.layout.fragment_books:
        return FragmentBooksBinding.bind(view, bindingComponent);
      case R.layout.fragment_books_third_recommend:
        return FragmentBooksThirdRecommendBinding.bind(view, bindingComponent);
      case R.layout.fragment_cartoon:
        return FragmentCartoonBinding.bind(view, bindingComponent);
      case R.layout.fragment_catalog:
        return FragmentCatalogBinding.bind(view, bindingComponent);
      case R.layout.fragment_color:
        return FragmentColorBinding.bind(view, bindingComponent);
      case R.layout.fragment_do_myself_new:
        return FragmentDoMyselfNewBinding.bind(view, bindingComponent);
      case R.layout.fragment_expression:
        return FragmentExpressionBinding.bind(view, bindingComponent);
      case R.layout.fragment_w_expression:
        return FragmentWExpressionBinding.bind(view, bindingComponent);
      case R.layout.fragment_w_expression_new:
        return FragmentWExpressionNewBinding.bind(view, bindingComponent);
      case R.layout.fragment_w_expressions:
        return FragmentWExpressionsBinding.bind(view, bindingComponent);
      case R.layout.fragment_w_expressions_new:
        return FragmentWExpressionsNewBinding.bind(view, bindingComponent);
      case R.layout.item_emoticon_in_fragment:
        return ItemEmoticonInFragmentBinding.bind(view, bindingComponent);
    }
    // Reached only when no case matched, for example an id from a layout without a binding class;
    // null, not an exception, signals that.
    return null;
  }
  /**
   * Overload for a layout inflated as several root views. No layout here has a case for that form,
   * so it returns null for every id, and callers get no binding from it.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,int layoutId) {
    return null;
  }
  /**
   * Turns a root view's tag into the layout resource id, or 0 when the tag is unknown. Each
   * accepted tag has the form "layout/" + layout name + "_0", and only the "_0" form is listed, so
   * "layout/item_hot_1" gives 0.
   */
  int getLayoutId(String tag) {
    // A view without a tag yields 0 at once, which also keeps the hashCode call below from running
    // on null.
    if (tag == null) {
      return 0;
    }
    // Switching on the String hash narrows the search to one case, so a lookup costs one hash and
    // at most one equals instead of up to one comparison per layout.
    final int code = tag.hashCode();
    // Each case constant pairs with the tag string its block compares. If a constant and its
    // string ever disagree, that tag silently falls through to 0.
    switch(code) {
      case 1194712215: {
        // The equals check is needed because different strings can share a hash. Example:
        // "layout/item_hot_0" lands in this case, equals succeeds, and R.layout.item_hot is
        // returned.
        if(tag.equals("layout/item_hot_0")) {
          return R.layout.item_hot;
        }
        // Another string with the same hash but different text leaves here and drops to the final
        // return 0 instead of being taken for item_hot. Every case below ends the same way.
        break;
      }
      case 1032226190: {
        if(tag.equals("layout/item_catalog_in_fragment_0")) {
          return R.layout.item_catalog_in_fragment;
        }
        break;
      }
      case 613424810: {
        if(tag.equals("layout/activity_customsave_0")) {
          return R.layout.activity_customsave;
        }
        break;
      }
      case 2015532876: {
        if(tag.equals("layout/item_book_in_fragment_0")) {
          return R.layout.item_book_in_fragment;
        }
        break;
      }
      case -224202759: {
        if(tag.equals("layout/activity_search_diy_0")) {
          return R.layout.activity_search_diy;
        }
        break;
      }
      case 1596417100: {
        if(tag.equals("layout/activity_search_by_w_0")) {
          return R.layout.activity_search_by_w;
        }
        break;
      }
      case 106644832: {
        if(tag.equals("layout/fragment_catalog_0")) {
          return R.layout.fragment_catalog;
        }
        break;
      }
      case -174128982: {
        if(tag.equals("layout/fragment_comment_in_book_0")) {
          return R.layout.fragment_comment_in_book;
        }
        break;
      }
      case 1179963081: {
        if(tag.equals("layout/activity_picuter_book_read_0")) {
          return R.layout.activity_picuter_book_read;
        }
        break;
      }
      case -1173208022: {
        if(tag.equals("layout/fragment_font_0")) {
          return R.layout.fragment_font;
        }
        break;
      }
      case -1805566656: {
        if(tag.equals("layout/activity_customfinish_0")) {
          return R.layout.activity_customfinish;
        }
        break;
      }
      case -276978022: {
        if(tag.equals("layout/item_empression_detail_two_0")) {
          return R.layout.item_empression_detail_two;
        }
        break;
      }
      case 1234065364: {
        if(tag.equals("layout/fragment_do_myself_new_0")) {
          return R.layout.fragment_do_myself_new;
        }
        break;
      }
      case -17275748: {
        if(tag.equals("layout/fragment_w_expression_new_0")) {
          return R.layout.fragment_w_expression_new;
        }
        break;
      }
      case -2085374181: {
        if(tag.equals("layout/pager_book_0")) {
          return R.layout.pager_book;
        }
        break;
      }
      case 282630469: {
        if(tag.equals("layout/activity_book_introduce_0")) {
          return R.layout.activity_book_introduce;
        }
        break;
      }
      case -83740363: {
        if(tag.equals("layout/fragment_cartoons_second_0")) {
          return R.layout.fragment_cartoons_second;
        }
        break;
      }
      case 114319227: {
        if(tag.equals("layout/item_expression_in_fragment_0")) {
          return R.layout.item_expression_in_fragment;
        }
        break;
      }
      case 841292905: {
        if(tag.equals("layout/fragment_cartoons_third_new_0")) {
          return R.layout.fragment_cartoons_third_new;
        }
        break;
      }
      case 747281864: {
        if(tag.equals("layout/activity_more_expression_0")) {
          return R.layout.activity_more_expression;
        }
        break;
      }
      case -1426738495: {
        if(tag.equals("layout/activity_expressions_detial_0")) {
          return R.layout.activity_expressions_detial;
        }
        break;
      }
      case -1450832332: {
        if(tag.equals("layout/activity_expression_introduce_0")) {
          return R.layout.activity_expression_introduce;
        }
        break;
      }
      case -1121631371: {
        if(tag.equals("layout/fragment_cartoon_0")) {
          return R.layout.fragment_cartoon;
        }
        break;
      }
      case 1033733643: {
        if(tag.equals("layout/activity_cartoon_list_0")) {
          return R.layout.activity_cartoon_list;
        }
        break;
      }
      case -1177927287: {
        if(tag.equals("layout/item_book_in_fragment_recommend_0")) {
          return R.layout.item_book_in_fragment_recommend;
        }
        break;
      }
      case 567335720: {
        if(tag.equals("layout/activity_cartoon_list_detail_new_0")) {
          return R.layout.activity_cartoon_list_detail_new;
        }
        break;
      }
      case -1610413021: {
        if(tag.equals("layout/item_cartoon_in_fragment_0")) {
          return R.layout.item_cartoon_in_fragment;
        }
        break;
      }
      case -1264081615: {
        if(tag.equals("layout/fragment_books_0")) {
          return R.layout.fragment_books;
        }
        break;
      }
      case 1712972858: {
        if(tag.equals("layout/fragment_books_third_new_0")) {
          return R.layout.fragment_books_third_new;
        }
        break;
      }
      case 1822955093: {
        if(tag.equals("layout/item_monograph_0")) {
          return R.layout.item_monograph;
        }
        break;
      }
      case 1945433472: {
        // Renaming the layout file would change both this string and its hash, so the case
        // constant and the text must change together.
        if(tag.equals("layout/activity_cartoon__list_detail_0")) {
          return R.layout.activity_cartoon__list_detail;
        }
        break;
      }
      case 1297239931: {
        if(tag.equals("layout/activity_other_reward_money_0")) {
          return R.layout.activity_other_reward_money;
        }
        break;
      }
      case 1431887063: {
        if(tag.equals("layout/activity_search_in_expression_0")) {
          return R.layout.activity_search_in_expression;
        }
        break;
      }
      case -746460412: {
        if(tag.equals("layout/fragment_books_second_0")) {
          return R.layout.fragment_books_second;
        }
        break;
      }
      case -379230294: {
        if(tag.equals("layout/fragment_color_0")) {
          return R.layout.fragment_color;
        }
        break;
      }
      case -1676042361: {
        if(tag.equals("layout/item_font_0")) {
          return R.layout.item_font;
        }
        break;
      }
      case -655176453: {
        if(tag.equals("layout/activity_comment_list_in_cartoon_0")) {
          return R.layout.activity_comment_list_in_cartoon;
        }
        break;
      }
      case -386980997: {
        if(tag.equals("layout/fragment_w_expressions_new_0")) {
          return R.layout.fragment_w_expressions_new;
        }
        break;
      }
      case 1647948524: {
        if(tag.equals("layout/fragment_resources_0")) {
          return R.layout.fragment_resources;
        }
        break;
      }
      case 223092190: {
        if(tag.equals("layout/acitivty_expression_detial_0")) {
          return R.layout.acitivty_expression_detial;
        }
        break;
      }
      case 614009298: {
        if(tag.equals("layout/fragment_books_new_0")) {
          return R.layout.fragment_books_new;
        }
        break;
      }
      case -781337208: {
        if(tag.equals("layout/fragment_text_0")) {
          return R.layout.fragment_text;
        }
        break;
      }
      case 979398142: {
        if(tag.equals("layout/activity_cartoon_detail_0")) {
          return R.layout.activity_cartoon_detail;
        }
        break;
      }
      case -952328903: {
        if(tag.equals("layout/item_comment_detial_0")) {
          return R.layout.item_comment_detial;
        }
        break;
      }
      case 30903066: {
        if(tag.equals("layout/activity_customemojis_0")) {
          return R.layout.activity_customemojis;
        }
        break;
      }
      case 1077494963: {
        if(tag.equals("layout/fragment_expression_0")) {
          return R.layout.fragment_expression;
        }
        break;
      }
      case 2023893750: {
        if(tag.equals("layout/item_comment_list_0")) {
          return R.layout.item_comment_list;
        }
        break;
      }
      case 715650299: {
        if(tag.equals("layout/fragment_w_expression_0")) {
          return R.layout.fragment_w_expression;
        }
        break;
      }
      case 1557521942: {
        if(tag.equals("layout/fragment_cartoon_new_0")) {
          return R.layout.fragment_cartoon_new;
        }
        break;
      }
      case -122828763: {
        if(tag.equals("layout/activity_comment_0")) {
          return R.layout.activity_comment;
        }
        break;
      }
      case 223977005: {
        if(tag.equals("layout/activity_comment_detail_0")) {
          return R.layout.activity_comment_detail;
        }
        break;
      }
      case 1328832918: {
        if(tag.equals("layout/fragment_books_third_recommend_0")) {
          return R.layout.fragment_books_third_recommend;
        }
        break;
      }
      case 1563592868: {
        if(tag.equals("layout/fragment_ao_man_0")) {
          return R.layout.fragment_ao_man;
        }
        break;
      }
      case -1325788400: {
        if(tag.equals("layout/item_expression_diy_in_fragment_0")) {
          return R.layout.item_expression_diy_in_fragment;
        }
        break;
      }
      case -294673663: {
        if(tag.equals("layout/activity_monograph_detail_0")) {
          return R.layout.activity_monograph_detail;
        }
        break;
      }
      case -1153611607: {
        if(tag.equals("layout/item_emoticon_in_fragment_0")) {
          return R.layout.item_emoticon_in_fragment;
        }
        break;
      }
      case -669453145: {
        if(tag.equals("layout/item_reward_0")) {
          return R.layout.item_reward;
        }
        break;
      }
      case 48863183: {
        if(tag.equals("layout/activiti_choose_pay_type_0")) {
          return R.layout.activiti_choose_pay_type;
        }
        break;
      }
      case 624526411: {
        if(tag.equals("layout/fragment_font_new_0")) {
          return R.layout.fragment_font_new;
        }
        break;
      }
      case 710343514: {
        if(tag.equals("layout/fragment_w_expressions_0")) {
          return R.layout.fragment_w_expressions;
        }
        break;
      }
      case 954745907: {
        if(tag.equals("layout/fragment_do_myself_0")) {
          return R.layout.fragment_do_myself;
        }
        break;
      }
      case 1197707853: {
        if(tag.equals("layout/item_empression_detail_0")) {
          return R.layout.item_empression_detail;
        }
        break;
      }
    }
    // 0 means no layout: a null tag, a tag with no case, or a hash match whose text differs.
    // Callers can test for 0 because Android resource ids are never 0.
    return 0;
  }
  /**
   * Turns a binding-variable id into its name by using the id as an index into
   * InnerBrLookup.sKeys. Example: 0 gives "_all", 5 gives "model", and 6 gives "on".
   */
  String convertBrIdToString(int id) {
    // The array has seven entries, so only ids 0 through 6 pass. Any negative id, or 7 and above,
    // returns null instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The id is the position in sKeys, so the array's order is the mapping itself.
    return InnerBrLookup.sKeys[id];
  }
    /**
     * Holding the names in a nested class means the array is created the first time sKeys is read,
     * not when DataBinderMapper is loaded.
     */
    private static class InnerBrLookup {
    /**
     * Position equals id: inserting, removing or reordering an entry shifts every name after it,
     * so convertBrIdToString would return the wrong name for those ids. "_all" sits at index 0 and
     * the rest follow.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"BookRecommendModel"
      ,"bookModel"
      ,"isShow"
      ,"isShowDesc"
      ,"model"
      ,"on"};
  }
}
