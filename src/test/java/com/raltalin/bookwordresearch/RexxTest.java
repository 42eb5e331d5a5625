package com.raltalin.bookwordresearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

import org.junit.Test;

/** The NetRexx decimal rules that the word report rests on. */
public class RexxTest {
    private static Rexx r(String s) {
        return Rexx.toRexx(s);
    }

    @Test
    public void numbersCompareByValueAndOtherStringsWithBlanksStripped() {
        assertTrue(r("   0.0000").OpEq(null, new Rexx(0)));
        assertTrue(r("10").OpGt(null, r("9")));
        assertTrue(r("lo ").OpEq(null, r(" lo")));
        assertFalse(r("lo ").OpEq(null, r("lov")));
        assertTrue(r("10a").OpLt(null, r("9a")));
    }

    @Test
    public void divisionKeepsNineSignificantDigitsAndFormatRoundsAndPads() {
        Rexx share = new Rexx(8).OpDiv(null, new Rexx(343));
        assertEquals("0.0233236152", share.toString());
        assertEquals("0.125", new Rexx(1).OpDiv(null, new Rexx(8)).toString());
        assertEquals(" 233.2362", share.OpMult(null, new Rexx(10000)).format(new Rexx(4), new Rexx(4)).toString());
        assertEquals("   0.0000", new Rexx(0).format(new Rexx(4), new Rexx(4)).toString());
    }

    @Test
    public void substrPadsWithBlanksPastTheEnd() {
        assertEquals("lo  ", r("lo").substr(new Rexx(1), new Rexx(4)).toString());
        assertEquals("ov", r("love").substr(new Rexx(2), new Rexx(2)).toString());
    }

    @Test
    public void parseSplitsIntoWordsAndTheLastTakesTheRest() {
        Rexx[] targets = new Rexx[2];
        RexxParse.parse(r("  love  60 61"), new char[0], targets);
        assertEquals("love", targets[0].toString());
        assertEquals(" 60 61", targets[1].toString());
        assertEquals(null, Rexx.toRexx(null));
    }
}
