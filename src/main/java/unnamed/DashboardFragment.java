package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rewardz.pru_benefits_flex.R;

import java.util.ArrayList;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;
import retrofit2.Call;
import retrofit2.Response;

/** The home screen: today's birthdays and anniversaries, one row per type that has events. */
public class DashboardFragment extends Fragment implements RestCallback<GreetingsModel> {

    public DashboardFragment() {
        super(R.layout.fragment_dashboard);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((RecyclerView) view).setLayoutManager(new LinearLayoutManager(getContext()));
        // The signed-in user's stored settings are what a profile update brings: the tabs follow them.
        ((ProfileUpdateListener) requireActivity()).onMenuRefresh();
        RestService.getInstance(getContext()).getGreetings(new MyCallback<>(getContext(), this, false, null, ApiRequests.RequestCode.GET_GREETINGS));
    }

    @Override
    public void onSuccess(Response<GreetingsModel> response, ApiRequests.RequestCode requestCode) {
        GreetingsModel greetings = response.body();
        // The screen may have been left before the answer came.
        if (getView() == null) {
            return;
        }
        ArrayList<String> types = new ArrayList<>();
        if (greetings.data.eventBirthday != null && !greetings.data.eventBirthday.isEmpty()) {
            types.add("Birthday");
        }
        if (greetings.data.eventAnniversary != null && !greetings.data.eventAnniversary.isEmpty()) {
            types.add("Anniversary");
        }
        ((RecyclerView) getView()).setAdapter(new GreetingsAdapter(requireActivity(), greetings.data, types,
                greetings.isUserBirthday, greetings.isUserAnniversary));
    }

    @Override
    public void onFailure(Call<Response<GreetingsModel>> call, Throwable t, ApiRequests.RequestCode requestCode) {
        // Without an answer the dashboard shows no greetings rows.
    }
}
