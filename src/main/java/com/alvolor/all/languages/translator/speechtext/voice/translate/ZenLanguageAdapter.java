/*
 * Shows a list of ZenCountry entries, each row with its name and a flag, and returns the tapped
 * entry to the hosting activity. The flag comes from ZenLanguages, which maps the entry's code to
 * the country code the flag view takes. A tap on an even position may first show an interstitial,
 * trying the Facebook one before the Google one, and the result is set only after that ad is
 * dismissed. Otherwise the result is set at once. filter swaps in a new list, which getItemCount
 * and binding then use.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.haipq.android.flagkit.FlagImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ZenLanguageAdapter extends RecyclerView.Adapter<ZenLanguageAdapter.CountryHolder> {
    InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd fbInterstial;
    ArrayList<ZenCountry> zenCountryArrayList;
    Activity context;
    /**
     * Both interstitials are always created but are requested only when ZenAdHelper.canShowAd() is
     * true. An unrequested ad reports not loaded, so taps then return immediately.
     */
    public ZenLanguageAdapter(Activity context,ArrayList<ZenCountry> zenCountryArrayList) {
        this.context=context;
        this.zenCountryArrayList=zenCountryArrayList;
        interstitialAd=  new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit));
        fbInterstial = new com.facebook.ads.InterstitialAd(context,"YOUR_PLACEMENT_ID");
        if (ZenAdHelper.canShowAd()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
            fbInterstial.loadAd();
        }
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.zenlangauage_list_item,parent,false);
        return new CountryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryHolder holder, final int position) {
        ZenCountry zenCountry=zenCountryArrayList.get(position);
        // A null entry is skipped entirely, leaving the recycled holder's views and click listener
        // as they were.
        if (zenCountry==null){
            return;
        }
        if(zenCountry.getCountryName()!=null){
            holder.languageName.setText(zenCountry.getCountryName());
        }

        try{
            HashMap<String,String> arrayList=ZenLanguages.getArrayList();
            // The map lookup needs an exact key: an entry with code "zh-TW" gets the flag "TW",
            // while a code absent from the map leaves the flag view unchanged.
            if(arrayList!=null&&zenCountry.getCountryCode()!=null&&arrayList.containsKey(zenCountry.getCountryCode())){
                String countryCode=arrayList.get(zenCountry.getCountryCode());
                holder.countryFlag.setCountryCode(countryCode);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index at bind time, so rows 0, 2 and 4 can trigger an ad while
                // odd rows never do.
                if((position %2==0)&&(fbInterstial.isAdLoaded())){
                    fbInterstial.show();
                    fbInterstial.setAdListener(new AbstractAdListener(){
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            Intent intent=new Intent();
                            intent.putExtra("name",zenCountry.getCountryName());
                            intent.putExtra("code",zenCountry.getCountryCode());
                            context.setResult(context.RESULT_OK,intent);
                            context.finish();
                        }
                    });
                }else if((position %2==0)&&(interstitialAd.isLoaded())){
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Intent intent=new Intent();
                            intent.putExtra("name",zenCountry.getCountryName());
                            intent.putExtra("code",zenCountry.getCountryCode());
                            context.setResult(context.RESULT_OK,intent);
                            context.finish();
                        }
                    });
                }else{
                    // Odd rows, and even rows with no ad loaded, return the name under "name" and
                    // the code under "code" with RESULT_OK, then close the host activity.
                    Intent intent=new Intent();
                    intent.putExtra("name",zenCountry.getCountryName());
                    intent.putExtra("code",zenCountry.getCountryCode());
                    context.setResult(context.RESULT_OK,intent);
                    context.finish();
                }
            }
        });
    }

    public void filter(ArrayList<ZenCountry> filterList){
        // A fresh list is built so the adapter never shares filterList. Later changes to the
        // caller's list do not reach the adapter until filter is called again.
        zenCountryArrayList=new ArrayList<>();
        zenCountryArrayList.addAll(filterList);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return zenCountryArrayList.size();
    }
    public class CountryHolder extends RecyclerView.ViewHolder{
        TextView languageName;
        FlagImageView countryFlag;
        public CountryHolder(@NonNull View itemView) {
            super(itemView);
            languageName=itemView.findViewById(R.id.languageName);
            countryFlag=itemView.findViewById(R.id.countryFlag);
        }
    }
}
