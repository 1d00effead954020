/*
 * Shows one ReceiptListFragment per ReceiptStatusType constant in a ViewPager2, with tab titles
 * from the receipt_tabs array. It wires each list's FAB from outside by watching the view creation
 * of its child fragments instead of the lists doing it themselves.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rewardz.pru_benefits_flex.R;

import unnamed.Constants.ReceiptStatusType;

/** The receipts screen: one ReceiptListFragment per ReceiptStatusType, under tabs. */
public class ReceiptsFragment extends Fragment {

    public ReceiptsFragment() {
        super(R.layout.fragment_receipts);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate, before any page exists, so every page's view is seen, restored
        // ones included.
        super.onCreate(savedInstanceState);
        // Each list's FAB opens the upload screen.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                // Every direct child's view must contain R.id.fab, or this throws
                // NullPointerException.
                v.findViewById(R.id.fab).setOnClickListener(fab -> startActivity(new Intent(getContext(), ReceiptActivity.class)));
            }
        }, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager2 pager = view.findViewById(R.id.receiptPager);
        // Passing this puts the pages in this fragment's child manager, the one the lifecycle
        // callbacks watch.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                Bundle args = new Bundle();
                // Page order follows enum declaration order; for example position 1 gets the
                // second ReceiptStatusType constant.
                args.putSerializable("ARG_LIST_TYPE", ReceiptStatusType.values()[position]);
                Fragment list = new ReceiptListFragment();
                list.setArguments(args);
                return list;
            }

            @Override
            public int getItemCount() {
                return ReceiptStatusType.values().length;
            }
        });
        // The titles array must hold at least as many entries as ReceiptStatusType has constants.
        String[] titles = getResources().getStringArray(R.array.receipt_tabs);
        new TabLayoutMediator(view.findViewById(R.id.receiptTabs), pager, (tab, position) -> tab.setText(titles[position])).attach();
    }
}
