package wd40.hooked.networking;

import java.util.List;
import java.util.Set;

import wd40.hooked.data.CatchRecord;

/**
 * Holds the caught fish ids and the catch history. The journal screen treats the last history
 * record as the most recent catch.
 */
public record JournalData(
		Set<String> caughtFishIds,
		List<CatchRecord> catchHistory
) {
}
