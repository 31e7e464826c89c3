package com.raldenia.doctor.ui.customer;

/**
 * The read-only form of the customer detail screen, the host of OrderAdapter's order rows.
 */
public class CustomerDetailViewActivity extends CustomerDetailActivity {
}
