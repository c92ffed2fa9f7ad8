// Held tests of NumbersScreenTest (opening a number reaches NumberClickListener with no cached countries
// under Robolectric); they go back into NumbersScreenTest once the countries are cached at start.

    @Test
    fun freeNumbersOpenAfterTheInterstitial() {
        home()
        val list = f.binding.rvNumbers
        assertEquals(2, list.adapter!!.itemCount)
        val free = row(list, 0)
        assertEquals("+1 202-555-0101", text(free, R.id.tvNumber))
        assertEquals(View.VISIBLE, free.findViewById<View>(R.id.tvNewTag).visibility)
        assertEquals("1", text(free, R.id.tvMSGcount))
        assertEquals("Online", text(free, R.id.tvOnline))
        assertEquals("For 5 coins", text(row(list, 1), R.id.tvBottomWord))

        var adShown = false
        app.interstitialAd = b9.a_2().apply {
            c(object : android.support.v4.media.b_2() {
                override fun s2() { adShown = true }
                override fun n2() = InterstitialCallback(app, activity).n2()
            })
        }
        click(free)
        until { openedNumber() != null }
        assertTrue(adShown)
        assertEquals("12025550101", openedNumber()!!.number)
    }

    @Test
    fun guestUnlockSpendsLocalCoins() {
        home()
        f.viewModel.setRewardCoins(20)
        click(row(f.binding.rvNumbers, 1).findViewById(R.id.llBtn))
        until { openedNumber() != null }
        assertEquals(15, f.viewModel.repository.getCoins())
        assertTrue(LazySmsDatabase(activity).getNumberIds().contains(102))
        assertEquals("447700900102", openedNumber()!!.number)
    }
