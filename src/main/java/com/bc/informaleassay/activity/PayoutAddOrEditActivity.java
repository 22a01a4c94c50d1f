/*
 * Screen for adding a payout, or editing the one passed in the intent extra "payout". onCreate
 * wires the form fields and eight buttons and fills defaults: the default account book, today's
 * date and the first payout type. When editing, it overwrites these from the payout. The select
 * buttons open dialogs whose listeners write back into package-visible fields such as
 * accountBookId, categoryId and typeEt. The amount dialog reports through onConfirm. Saving checks
 * these values in a fixed order, copies them into the payout, then inserts or updates it through
 * PayoutDao and closes the screen on success.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.activity.base.TitledActivity;
import com.bc.informaleassay.adapter.AccountBookListAdapter;
import com.bc.informaleassay.adapter.CategoryListAdapter;
import com.bc.informaleassay.adapter.StringArrayAdapter;
import com.bc.informaleassay.adapter.UserAdapter;
import com.bc.informaleassay.dao.AccountBookDao;
import com.bc.informaleassay.dao.CategoryDao;
import com.bc.informaleassay.dao.PayoutDao;
import com.bc.informaleassay.dao.UserDao;
import com.bc.informaleassay.dao.util.DateUtil;
import com.bc.informaleassay.model.AccountBook;
import com.bc.informaleassay.model.Payout;
import com.bc.informaleassay.model.User;
import com.bc.informaleassay.ui.NumberConfirmListener;
import com.bc.informaleassay.ui.NumberDialog;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class PayoutAddOrEditActivity extends TitledActivity implements
		View.OnClickListener,NumberConfirmListener {

	private Button saveButton;
	private Button cancelButton;
	private Button selectAccountBookButton;
	private Button selectAmountButton;
	private Button selectCategoryButton;
	private Button selectDateButton;
	private Button selectTypeButton;
	private Button selectUserButton;

	EditText accountBookEt;
	private EditText amountEt;
	EditText dateEt;
	EditText typeEt;
	EditText userEt;
	private EditText commentEt;
	AutoCompleteTextView categoryActv;
	
	private Payout payout;
	private AccountBook accountBook;
	private PayoutDao payoutDao;
	private AccountBookDao accountBookDao;
	private CategoryDao categoryDao;
	private UserDao userDao;
	/**
	 * Id of the target account book: it comes from the default book, then the edited payout, then
	 * any pick from AccountBookPickListener.
	 */
	Integer accountBookId;
	/**
	 * Stays null until a category is picked or an existing payout is loaded, and save refuses a
	 * null value.
	 */
	Integer categoryId;
	/**
	 * Payer ids as one comma-separated string. Null means none chosen, and save splits it on
	 * commas to count users.
	 */
	String userIds;
	/**
	 * Loaded from R.array.PayoutType. Entry 0 is the default type, and entries 0 and 1 need more
	 * than one payer on save.
	 */
	String[] payoutTypes;
	
	List<User> selectedUsers;
	List selectedUserRows;
	/**
	 * Replaced by a fresh adapter each time the category dialog opens.
	 */
	CategoryListAdapter categoryAdapter;
	
	/**
	 * 添加或修改记账信息
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		//软键盘弹出时平移窗口
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setBodyLayout(R.layout.payout_add_or_edit);
		initHelper();
		payoutDao = new PayoutDao(this);
		accountBookDao = new AccountBookDao(this);
		categoryDao = new CategoryDao(this);
		userDao = new UserDao(this);
		// Null when adding; a non-null payout switches the form into edit mode further down.
		payout = (Payout) getIntent().getSerializableExtra("payout");
		// onCreate needs a default book here, because its id and name are read as soon as the
		// views are wired.
		accountBook = accountBookDao.getDefaultAccountBook();
		//初始化控件
		saveButton = (Button) findViewById(R.id.payout_save_btn);
		cancelButton = (Button) findViewById(R.id.payout_cancle_btn);
		selectAccountBookButton = (Button) findViewById(R.id.payout_select_account_book_btn);
		selectAmountButton = (Button) findViewById(R.id.payout_select_enter_amount_btn);
		selectCategoryButton = (Button) findViewById(R.id.payout_select_category_btn);
		selectDateButton = (Button) findViewById(R.id.payout_select_date_btn);
		selectTypeButton = (Button) findViewById(R.id.payout_select_type_btn);
		selectUserButton = (Button) findViewById(R.id.payout_select_user_btn);

		accountBookEt = (EditText) findViewById(R.id.payout_select_account_book_et);
		amountEt = (EditText) findViewById(R.id.payout_select_enter_amount_et);
		dateEt = (EditText) findViewById(R.id.payout_select_date_et);
		typeEt = (EditText) findViewById(R.id.payout_select_type_et);
		userEt = (EditText) findViewById(R.id.payout_select_user_et);
		commentEt = (EditText) findViewById(R.id.payout_comment_et);
		categoryActv=(AutoCompleteTextView)findViewById(R.id.payout_select_category_actv);
		
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		selectAccountBookButton.setOnClickListener(this);
		selectAmountButton.setOnClickListener(this);
		selectCategoryButton.setOnClickListener(this);
		selectDateButton.setOnClickListener(this);
		selectTypeButton.setOnClickListener(this);
		selectUserButton.setOnClickListener(this);
		
		//设置AutoCompleteTextView控件的监听事件
		categoryActv.setOnItemClickListener(new CategoryPickListener(this));
		//设置默认的账本数据
		accountBookId = accountBook.getId();
		accountBookEt.setText(accountBook.getName());
		//设置AutoCompleteTextView自动补全的数据
		List categoryNames = categoryDao.getCategoryNames();
		// Only category names go into the suggestions; a chosen suggestion is handled by
		// CategoryPickListener.
		ArrayAdapter adapter = new ArrayAdapter<>(categoryDao.context, R.layout.simple_spinner_item, categoryNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categoryActv.setAdapter(adapter);
		//交易日期默认显示当天
		dateEt.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
		//默认支付方式的内容参照PayoutType数组
		payoutTypes = getResources().getStringArray(R.array.PayoutType);
		typeEt.setText(payoutTypes[0]);

		// The title reads as add or edit depending on whether a payout was passed in.
		String actionText = payout == null ? getString(R.string.title_add) : getString(R.string.title_edit);
		String titleText = getString(R.string.title_payout_add_or_edit, actionText);
		//修改的情况：显示要修改的数据
		if(payout != null){

			// Edit mode replaces every default with the stored values, including categoryId and
			// userIds, so save checks pass without picking again.
			accountBookEt.setText(payout.getAccountBookName());
			accountBookId =payout.getAccountBookId();
			amountEt.setText(payout.getAmount().toString());
			categoryActv.setText(payout.getCategoryName());
			categoryId = payout.getCategoryId();
			dateEt.setText(DateUtil.formatDate(payout.getPayoutDate(), "yyyy-MM-dd"));
			typeEt.setText(payout.getPayoutType());
			// The field shows names resolved from the stored id string, while userIds keeps the
			// raw ids.
			String userNames=userDao.getUserNames(payout.getPayoutUserIds());
			userEt.setText(userNames);
			userIds=payout.getPayoutUserIds();
			commentEt.setText(payout.getComment());
		}
		
		setTitleText(titleText);
		bindBackButton();
	}
	
	@Override
	public void onClick(View v) {
		// Set to false by the first failing rule. The checks form an else-if chain, so only one
		// toast appears per tap.
		boolean isVaild = true;
		switch(v.getId()) {
		case R.id.payout_save_btn:
			//验证输入的金额的格式是否输入正确
            String amount = amountEt.getText().toString().trim();
            // Accepts digits, an optional point and up to two decimals: "12", "12." and "12.50"
            // match, while "", ".5" and "12.345" do not. This keeps the BigDecimal built at save
            // parsable.
            Pattern pattern = Pattern.compile("^[0-9]+\\.?[0-9]{0,2}$");
            if(!pattern.matcher(amount).matches()){
            	amountEt.requestFocus();
            	isVaild = false;
            	showToast(getString(R.string.check_text_money));
            }else if (categoryId == null) {
				// The button is made focusable first so requestFocus can move focus onto it and
				// point at the missing choice.
				selectCategoryButton.setFocusable(true);
				selectCategoryButton.setFocusableInTouchMode(true);
				selectCategoryButton.requestFocus();
				isVaild = false;
				showToast(getString(R.string.check_text_category_is_null));
			} else if (dateEt.getText().toString().trim().equals("")
					|| dateEt.getText().toString().trim() == null) {
				selectDateButton.setFocusable(true);
				selectDateButton.setFocusableInTouchMode(true);
				selectDateButton.requestFocus();
				isVaild = false;
				showToast(getString(R.string.check_text_date2));
			} else if (DateUtil
					.parseDate(dateEt.getText().toString().trim(), "yyyy-MM-dd")
					.getTime() > System.currentTimeMillis()) {
				selectDateButton.setFocusable(true);
				selectDateButton.setFocusableInTouchMode(true);
				selectDateButton.requestFocus();
				isVaild = false;
				showToast(getString(R.string.check_text_date));
			} else if (userIds == null) {
				selectUserButton.setFocusable(true);
				selectUserButton.setFocusableInTouchMode(true);
				selectUserButton.requestFocus();
				isVaild = false;
				showToast(getString(R.string.check_text_payout_user_is_null));
			} else if (typeEt.getText().toString().trim().equals(payoutTypes[0])
					|| typeEt.getText().toString().trim().equals(payoutTypes[1])) {
				if (userIds.split(",").length <= 1) {
					selectTypeButton.setFocusable(true);
					selectTypeButton.setFocusableInTouchMode(true);
					selectTypeButton.requestFocus();
					isVaild = false;
					showToast(getString(R.string.check_text_payout_user));
				}
			} else if ("".equals(userIds)) {
				selectTypeButton.setFocusable(true);
				selectTypeButton.setFocusableInTouchMode(true);
				selectTypeButton.requestFocus();
				isVaild = false;
				showToast(getString(R.string.check_text_payout_user2));
			}
			if (isVaild) {
				// A payout created here is kept on the field, so a second save tap after a failed
				// insert reuses the same object.
				if(payout == null){
					payout = new Payout();
				}
				payout.setAccountBookId(accountBookId);
				payout.setCategoryId(categoryId);
				payout.setAmount(new BigDecimal(amountEt.getText().toString().trim()));
				payout.setPayoutDate(DateUtil.parseDate(dateEt.getText().toString()
						.trim(), "yyyy-MM-dd"));
				payout.setPayoutType(typeEt.getText().toString().trim());
				payout.setPayoutUserIds(userIds);
				payout.setComment(commentEt.getText().toString().trim());
				boolean rs;
				// An id of 0 marks a payout not yet stored, so it is inserted; any other id is
				// updated.
				if(payout.getId() == 0){
					rs = payoutDao.insert(payout);
				}else{
					rs = payoutDao.update(payout);
				}
				if (rs) {
					// The same success text is shown for both inserts and updates.
					showToast(getString(R.string.tips_add_success));
					this.finish();
				} else {
					showToast(getString(R.string.tips_add_fail));
				}
			}
			break;
		case R.id.payout_cancle_btn:
			this.finish();
			break;
		case R.id.payout_select_account_book_btn:
			AlertDialog.Builder accountBookSelector = new AlertDialog.Builder(PayoutAddOrEditActivity.this);
			LayoutInflater layoutInflater = LayoutInflater
					.from(PayoutAddOrEditActivity.this);
			View accountBookListView = layoutInflater.inflate(
					R.layout.account_book, null);
			// The picker inflates the account_book layout and fills its list with
			// AccountBookListAdapter.
			ListView accountBookList = (ListView) accountBookListView
					.findViewById(R.id.account_book_list_lv);
			accountBookList.setAdapter(new AccountBookListAdapter(PayoutAddOrEditActivity.this));
			accountBookSelector
					.setTitle(R.string.button_text_select_account_book)
					.setNegativeButton(R.string.button_text_back, null)
					.setView(accountBookListView);
			final AlertDialog dialog1 = accountBookSelector.create();
			dialog1.show();
			// The listener is set after show() and gets the dialog so it can dismiss it when a
			// book is tapped.
			accountBookList.setOnItemClickListener(new AccountBookPickListener(this,
					dialog1));
			break;
		case R.id.payout_select_enter_amount_btn:
			new NumberDialog(PayoutAddOrEditActivity.this).show();
			break;
		case R.id.payout_select_category_btn:
			AlertDialog.Builder categorySelector = new AlertDialog.Builder(PayoutAddOrEditActivity.this);
			LayoutInflater layoutInflater2 = LayoutInflater.from(PayoutAddOrEditActivity.this);
			View categoryListView = layoutInflater2.inflate(R.layout.category, null);
			ExpandableListView categoryList = (ExpandableListView) categoryListView.findViewById(R.id.category_list_lv);
			// A new adapter is built on every open, so the category tree reflects current data.
			categoryAdapter = new CategoryListAdapter(PayoutAddOrEditActivity.this);
			categoryList.setAdapter(categoryAdapter);
			categorySelector.setTitle(R.string.button_text_select_category).setNegativeButton(R.string.button_text_back, null).setView(categoryListView);
			final AlertDialog dialog2 = categorySelector.create();
			dialog2.show();
			// Group clicks and child clicks each get a listener holding the same dialog, so either
			// kind of pick can close it.
			categoryList.setOnGroupClickListener(new PayoutGroupClickListener(this, dialog2));
			categoryList.setOnChildClickListener(new PayoutChildClickListener(this, dialog2));
			break;
		case R.id.payout_select_date_btn:
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			// The picker always opens on today's date, not on the date already in the field.
			new DatePickerDialog(this, new PayoutDateSetListener(this), year, monthOfYear,dayOfMonth).show();
			break;
		case R.id.payout_select_type_btn:
			AlertDialog.Builder typeSelector = new AlertDialog.Builder(PayoutAddOrEditActivity.this);
			LayoutInflater layoutInflater3 = LayoutInflater.from(PayoutAddOrEditActivity.this);
			// The type picker reuses the account_book layout and its list view to show the payout
			// type strings.
			View typeListView = layoutInflater3.inflate(R.layout.account_book, null);
			ListView typeList = (ListView) typeListView.findViewById(R.id.account_book_list_lv);
			typeList.setAdapter(new StringArrayAdapter(PayoutAddOrEditActivity.this, payoutTypes));
			typeSelector.setTitle(R.string.button_text_select_type).setNegativeButton(R.string.button_text_back, null).setView(typeListView);
			final AlertDialog dialog3 = typeSelector.create();
			dialog3.show();
			typeList.setOnItemClickListener(new PayoutItemClickListener(this, dialog3));
			break;
		case R.id.payout_select_user_btn:
			// The type text at the moment of opening is handed to PayoutSelectItemListener;
			// changing the type later does not update it.
			String text = typeEt.getText().toString();
			AlertDialog.Builder userSelector = new AlertDialog.Builder(PayoutAddOrEditActivity.this);
			LayoutInflater layoutInflater4 = LayoutInflater.from(PayoutAddOrEditActivity.this);
			//选择支付对象
			View userListView = layoutInflater4.inflate(R.layout.user, null);
			LinearLayout userListll = (LinearLayout)userListView.findViewById(R.id.user_list_ll);
			userListll.setBackgroundResource(R.drawable.blue);
			ListView userList = (ListView) userListView.findViewById(R.id.user_list_lv);
			userList.setAdapter(new UserAdapter(PayoutAddOrEditActivity.this));
			// 选择付款人
			userSelector.setIcon(R.drawable.user_small_icon).setTitle(R.string.button_text_select_user).setNegativeButton(R.string.button_text_back, new PayoutClearClickListener(this))
					.setView(userListView);
			final AlertDialog dialog4 = userSelector.create();
			dialog4.show();
			userList.setOnItemClickListener(new PayoutSelectItemListener(this, dialog4, text));
			break;

		}
	}
	
	/**
	 * Callback from NumberConfirmListener; the amount button hands this activity to NumberDialog.
	 * The written text is checked with the same pattern on save.
	 */
	@Override
	public final void onConfirm(BigDecimal result) {
		amountEt.setText(result.toString());
	}
}
