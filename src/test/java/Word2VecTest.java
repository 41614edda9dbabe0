/*
 * Loads the shared vector file into a map through ReadTXT and tests Word2Vec directly. The first
 * test reads each ranked WordEntry back through toString, splitting on the space into word and
 * score. It checks that scores never rise and that a duplicate vector ties at the top. It also
 * checks that the query is excluded from the results but kept in the map, with its vector
 * unchanged. The second test fills cosine scores with PutCosSim and then checks
 * Cluster_Middle_group.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;

public class Word2VecTest {
	
	@Test
	public void distanceKeepsEverySimilarWordBestFirst() throws Exception{
		HashMap<String,double[]> wordMap = new HashMap<String,double[]>();
		Word2Vec.ReadTXT(ClusteringTest.VECTORS, wordMap);
		// The cloned vector scores the same as queen, so WordEntry.compareTo falls back to word
		// order: queen before queen2.
		wordMap.put("queen2", wordMap.get("queen").clone());			// 같은 score의 다른 단어
		
		ArrayList<String> words = new ArrayList<String>();
		// Starting at Double.MAX_VALUE lets the first score pass the non-increasing check.
		double prev = Double.MAX_VALUE;
		for(WordEntry entry : Word2Vec.distance(Arrays.asList("king"), wordMap)){
			String[] str = (entry+"").split(" ");
			words.add(str[0]);
			assertTrue(Double.parseDouble(str[1]) <= prev);
			prev = Double.parseDouble(str[1]);
		}
		assertEquals(12, words.size());
		assertTrue(words.get(0).startsWith("queen") && words.get(1).startsWith("queen"));
		assertTrue(words.containsAll(Arrays.asList("car", "truck", "bus", "bike")));
		assertTrue(!words.contains("king") && wordMap.containsKey("king"));
		
		// The copy is taken before the second call, so the comparison is against a separate array.
		double[] king = wordMap.get("king").clone();
		Word2Vec.distance(Arrays.asList("king", "queen"), wordMap);
		// A delta of 0.0 demands exact equality.
		assertArrayEquals(king, wordMap.get("king"), 0.0);			// 입력 단어 vector 보존
	}
	
	@Test
	public void middleGroupKeepsItsReferenceWord() throws Exception{
		HashMap<String,double[]> wordMap = new HashMap<String,double[]>();
		Word2Vec.ReadTXT(ClusteringTest.VECTORS, wordMap);
		ArrayList<String> terms = new ArrayList<String>(Arrays.asList("car", "truck", "apple"));
		HashMap<String,Double> Cosine = new HashMap<String,Double>();
		Word2Vec.PutCosSim(Cosine, terms, wordMap);
		
		LinkedHashMap<String,ArrayList<String>> group = new LinkedHashMap<String,ArrayList<String>>();
		// Only apple is returned as left over, while car and truck are stored under "group1".
		assertEquals(Arrays.asList("apple"), Word2Vec.Cluster_Middle_group(1, group, terms, Cosine));
		assertEquals(Arrays.asList("car", "truck"), group.get("group1"));
	}
}
