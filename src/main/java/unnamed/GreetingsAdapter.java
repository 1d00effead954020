/*
 * Shows greeting cards in a RecyclerView, one row per entry in greetingTypes. Row 0 shows
 * birthdays when the first type is "Birthday" and anniversaries when it is "Anniversary". Row 1
 * always shows anniversaries, and other positions bind nothing. Each card gets a pluralised title,
 * an icon, a "+n" count of the remaining people and the first person's thumbnail loaded with
 * rounded corners. Tapping a row opens WishingActivity with the row position, the matching event
 * list and the matching user flag.
 */
package unnamed;

import activity.userprofile.WishingActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.rewardz.pru_benefits_flex.R;

import java.util.ArrayList;

public class GreetingsAdapter extends RecyclerView.Adapter {

    public Context context;
    public GreetingsModel.GreetingsData greetingsData;
    public ArrayList<String> greetingTypes;
    public boolean isUserBirthday, isUserAnniversary;

    public GreetingsAdapter(Context context, GreetingsModel.GreetingsData greetingsData, ArrayList<String> greetingTypes, boolean isUserBirthday, boolean isUserAnniversary) {
        this.greetingsData = greetingsData;
        this.context = context;
        this.greetingTypes = greetingTypes;
        this.isUserBirthday = isUserBirthday;
        this.isUserAnniversary = isUserAnniversary;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewUtils.inflate(parent, R.layout.list_items_greetings, parent, false);
        return new GreetingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GreetingViewHolder myHolder = (GreetingViewHolder) holder;
        // The holder keeps the data so its click listener can read the event lists later.
        myHolder.eventData = greetingsData;
        switch (position) {
            case 0:
                if (greetingTypes.get(0).equalsIgnoreCase("Birthday")) {

                    if (greetingsData.eventBirthday != null && greetingsData.eventBirthday.size() > 0) {
                        int eventSize = greetingsData.eventBirthday.size();
                        String titleStr = "";
                        // With isUserBirthday set, the plural counts only the others and is
                        // prefixed by your_and. For example, 3 events give your_and plus the
                        // plural for 2, and 1 event uses your_bday_today instead.
                        if (isUserBirthday) {
                            if (eventSize > 1) {
                                String birthdayStr = context.getResources().
                                        getQuantityString(R.plurals.birthday_plurals,
                                                eventSize - 1, eventSize - 1);
                                titleStr = String.format
                                        ("%s %s", context.getString(R.string.your_and), birthdayStr);
                            } else {
                                titleStr = String.format
                                        ("%s", context.getString(R.string.your_bday_today));
                            }
                        } else {
                            // Without the user flag, the plural uses the full count, so 3 events
                            // give the plural for 3.
                            titleStr = String.format("%s", context.getResources().getQuantityString(R.plurals.birthday_plurals, eventSize, eventSize));
                        }

                        myHolder.titleView.setText(titleStr);
                        myHolder.imageView.setImageResource(R.drawable.bday);
                        // For example, 4 events show "+3", and a single event hides the count with
                        // GONE so it takes no space.
                        if (eventSize > 1) {
                            myHolder.restCountView.setText(String.format("+%s",
                                    (eventSize - 1)));
                            myHolder.restCountView.setVisibility(View.VISIBLE);
                        } else {
                            myHolder.restCountView.setVisibility(View.GONE);
                        }

                        RequestOptions requestOptions =
                                new RequestOptions().transform
                                        (new RoundedCorners(8));
                        RequestManager requestManager = Glide.with(context);
                        StringBuilder urlBuilder = new StringBuilder();
                        // The image URL is the prefix added by ViewUtils.appendUrlPrefix followed
                        // by the first event's thumbnail.
                        ViewUtils.appendUrlPrefix(urlBuilder);
                        requestManager
                                .load(urlBuilder.append(greetingsData.eventBirthday.get(0).thumbnail).toString())
                                .apply(requestOptions)
                                .into(myHolder.profileView);
                    }
                } else if (greetingTypes.get(0).equalsIgnoreCase("Anniversary")) {
                    bindAnniversary(myHolder);
                }
                break;
            case 1: {
                // Position 1 binds anniversaries without checking greetingTypes.get(1).
                bindAnniversary(myHolder);
                break;
            }

        }
    }

    public final void bindAnniversary(GreetingViewHolder myHolder) {
        // Nothing is bound when the anniversary list is null or empty.
        if (greetingsData.eventAnniversary != null && greetingsData.eventAnniversary.size() > 0) {
            int eventSize = greetingsData.eventAnniversary.size();
            String titleStr = "";
            // This follows the birthday rules. With isUserAnniversary set and 2 events, the title
            // is your_and plus the plural for 1.
            if (isUserAnniversary) {
                if (eventSize > 1) {
                    String anniStr = context.getResources().
                            getQuantityString(R.plurals.anniversary_plurals,
                                    eventSize - 1, eventSize - 1);
                    titleStr = String.format
                            ("%s %s", context.getString(R.string.your_and), anniStr);
                } else {
                    titleStr = String.format
                            ("%s", context.getString(R.string.your_anniversary_today));
                }
            } else {
                titleStr = String.format("%s",
                        context.getResources().
                                getQuantityString(R.plurals.anniversary_plurals, eventSize, eventSize));
            }

            myHolder.titleView.setText(titleStr);
            myHolder.imageView.setImageResource(R.drawable.anni);
            if (eventSize > 1) {
                myHolder.restCountView.setText(String.format("+%s",
                        (eventSize - 1)));
                myHolder.restCountView.setVisibility(View.VISIBLE);
            } else {
                myHolder.restCountView.setVisibility(View.GONE);
            }

            RequestOptions requestOptions =
                    new RequestOptions().transform
                            (new RoundedCorners(8));
            RequestManager requestManager = Glide.with(context);
            StringBuilder urlBuilder = new StringBuilder();
            ViewUtils.appendUrlPrefix(urlBuilder);
            requestManager
                    .load(urlBuilder.append(greetingsData.eventAnniversary.get(0).thumbnail).toString())
                    .apply(requestOptions)
                    .into(myHolder.profileView);
        }
    }

    @Override
    public int getItemCount() {
        // A null greetingTypes gives zero rows.
        return greetingTypes != null ? greetingTypes.size() : 0;
    }

    public class GreetingViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, restCountView;
        public ImageView imageView, profileView;
        public GreetingsModel.GreetingsData eventData;

        public GreetingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            restCountView = itemView.findViewById(R.id.tvRestBday);
            imageView = itemView.findViewById(R.id.itemImage);
            profileView = itemView.findViewById(R.id.ivDP);
            itemView.setEnabled(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WishingActivity.class);
                    // The position is read when the tap happens, so it matches the row as
                    // currently shown.
                    intent.putExtra("whichGreeting", getAdapterPosition());
                    // If the type is neither Birthday nor Anniversary, the intent carries only the
                    // position.
                    if (greetingTypes.get(getAdapterPosition()).equalsIgnoreCase("Birthday")) {
                        intent.putParcelableArrayListExtra("greetingData", eventData.getBirthdayEvents());
                        intent.putExtra("isBirthday", true);
                        intent.putExtra("is_user_birthday", isUserBirthday);
                    } else if (greetingTypes.get(getAdapterPosition()).equalsIgnoreCase("Anniversary")) {
                        intent.putParcelableArrayListExtra("greetingData", eventData.getAnniversaryEvents());
                        intent.putExtra("isAnniversary", true);
                        intent.putExtra("is_user_anniversary", isUserAnniversary);
                    }
                    context.startActivity(intent);
                }
            });
        }
    }
}
