package com.zalmenia.footballprediction.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenelAdapterTest {
    @Test
    public void aVoteIsRememberedPerMatch() {
        GenelAdapter ga = new GenelAdapter(RuntimeEnvironment.getApplication());
        ga.SaveVote("101", "1");
        ga.SaveVote("102", "X");
        assertEquals("X", ga.GetVote("102"));
        assertEquals("1", new GenelAdapter(RuntimeEnvironment.getApplication()).GetVote("101"));
        assertEquals("", ga.GetVote("999"));
    }
}
