/*
 * Fills a screen of two horizontal lists and an image slider from items built in memory, with no
 * network access. onCreateView finds the views, creates ten New_Company entries for each list and
 * two Slider entries, then hands them to setUpSlider, setup_rV_lastInformation and setup_rV_events
 * in turn. The progress bar is shown and hidden within that same call, before the view is
 * returned, so it ends hidden.
 */
package com.melretor.app.clickapps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.melretor.app.clickapps.adapter.Adapter_New_Company;
import com.melretor.app.clickapps.api_model.New_Company;
import com.melretor.app.clickapps.api_model.Slider;

import java.util.ArrayList;
import java.util.List;

public class Fragment_New_Company extends Fragment {

    private ProgressBar pB;
    private RecyclerView rV_lastInformation;
    private RecyclerView rV_events;
    private SliderLayout sL_banner;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, for example
     * after a configuration change.
     */
    public Fragment_New_Company() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_company, container, false);
        pB = view.findViewById(R.id.pB);
        rV_lastInformation = view.findViewById(R.id.rV_lastInformation);
        // The events list is shown in the view whose id is rV_suggestionInformation.
        rV_events = view.findViewById(R.id.rV_suggestionInformation);
        sL_banner = view.findViewById(R.id.sL_banner);


        // Both visibility changes happen before this method returns the view, so the bar is hidden
        // once the fragment appears.
        pB.setVisibility(View.VISIBLE);
        List<New_Company> news_lastInformation = new ArrayList<>();
        List<New_Company> news_events = new ArrayList<>();
        // Produces ids 0 to 9 with matching numbered titles and descriptions, for example id 3
        // gets title "tilte 3"; every entry shares one image URL.
        for (int i = 0; i < 10; i++) {
            news_lastInformation.add(new New_Company()
                    .setId(i)
                    .setTitle("tilte " + i)
                    .setDescription("description for new " + i)
                    .setImageUrl("https://cdn.pixabay.com/photo/2013/07/21/13/00/rose-165819_960_720.jpg")
                    .setDate("1398/12/6")
            );
        }
        for (int i = 0; i < 10; i++) {
            news_events.add(new New_Company()
                    .setId(i)
                    .setTitle("tilte " + i)
                    .setDescription("description for new " + i)
                    .setImageUrl("https://image.shutterstock.com/image-photo/colorful-flower-on-dark-tropical-260nw-721703848.jpg")
                    .setDate("1398/12/6")
            );
        }

        List<Slider> sliders = new ArrayList<>();
        sliders.add(new Slider(1, "image 1", "https://cdn.pixabay.com/photo/2013/07/21/13/00/rose-165819_960_720.jpg", ""));
        sliders.add(new Slider(1, "image 2", "https://image.shutterstock.com/image-photo/colorful-flower-on-dark-tropical-260nw-721703848.jpg",
                ""));
        setUpSlider(sliders);
        setup_rV_lastInformation(news_lastInformation);
        setup_rV_events(news_events);
        pB.setVisibility(View.GONE);
        return view;
    }

    /**
     * Binds a horizontal, non-reversed list with a fresh adapter; setup_rV_events does the same
     * for the second RecyclerView, so changes to one layout belong in both.
     */
    public void setup_rV_lastInformation(List<New_Company> news) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        Adapter_New_Company adapter_new = new Adapter_New_Company(requireContext(), news);
        rV_lastInformation.setAdapter(adapter_new);
        rV_lastInformation.setLayoutManager(linearLayoutManager);
        rV_lastInformation.setItemAnimator(new DefaultItemAnimator());
    }

    public void setup_rV_events(List<New_Company> news) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        Adapter_New_Company adapter_new = new Adapter_New_Company(requireContext(), news);
        rV_events.setAdapter(adapter_new);
        rV_events.setLayoutManager(linearLayoutManager);
        rV_events.setItemAnimator(new DefaultItemAnimator());
    }

    private void setUpSlider(List<Slider> slider_ArrayList) {
        // A null list leaves the slider untouched, skipping the auto-cycle and transformer
        // settings below; an empty list still runs them.
        if (slider_ArrayList == null) {
            return;
        }



        for (Slider slider : slider_ArrayList) {
            // Each Slider becomes one TextSliderView showing its title as the description text and
            // loading its image URL, with R.drawable.logo set through empty().
            TextSliderView sliderView = new TextSliderView(getActivity());
            sliderView
                    .description(slider.getTitle())
                    .image(slider.getImageUrl())
                    .empty(R.drawable.logo)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                        }
                    });
            //add your extra information
            sliderView.bundle(new Bundle());
            // The slide's title is stored under the key extra, so a click handler given this
            // BaseSliderView can read it back through getBundle().
            sliderView.getBundle()
                    .putString("extra", slider.getTitle());

            sL_banner.addSlider(sliderView);
        }
        // With fewer than two slides there is nothing to rotate to, so auto-cycling stops; the two
        // slides built in onCreateView keep it running, while an empty list also stops it.
        if (slider_ArrayList.size() < 2) {
            sL_banner.stopAutoCycle();
        }
        // The transformer, indicator position, description animation and duration apply to the
        // whole slider, so they are set once after all slides are added.
        sL_banner.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sL_banner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sL_banner.setCustomAnimation(new DescriptionAnimation());
        sL_banner.setDuration(7000);
        sL_banner.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
