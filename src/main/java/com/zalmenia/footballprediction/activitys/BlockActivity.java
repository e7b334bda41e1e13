package com.zalmenia.footballprediction.activitys;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.modeller.ModelLigler;

import java.util.List;

/**
 * Blocked leagues: the FovoriteActivity screen over "blokligler", which FixtureFragment and
 * StatsFragment leave out of their lists.
 */
public class BlockActivity extends FovoriteActivity {

    public BlockActivity() {
        layout = R.layout.activity_block;
        itemLayout = R.layout.item_fixture_all_ligle_block;
        butonId = R.id.add_block;
        seciliResim = R.drawable.ic_check_box_block;
        baslik = R.string.blok_lig;
    }

    @Override
    List<ModelLigler> LigleriAl() {
        return ga.GetBlockLig();
    }

    @Override
    void LigleriKaydet(List<ModelLigler> ligler) {
        ga.AddBlockLig(ligler);
    }
}
