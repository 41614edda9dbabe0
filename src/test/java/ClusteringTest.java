/*
 * Runs Clustering.main with a query word, the shared vector file and a group count, and captures
 * its standard output as UTF-8. It then parses that output as a JSON array of groups of objects
 * with a "keyword" field. The tests compare the keyword lists per group for three cases: a normal
 * count, counts that leave groups empty or near-empty (including zero), and a query missing from
 * the vectors.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.Test;

public class ClusteringTest {
	static final String VECTORS = "src/test/resources/vectors.txt";
	
	static List<List<String>> run(String... args) throws Exception{		// main 출력 JSON -> 그룹별 keyword
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush makes sure everything main prints reaches the buffer before it is decoded.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try{
			Clustering.main(args);
		}
		finally{
			// Restoring in finally keeps later tests printing to the real console even when main
			// throws.
			System.setOut(out);
		}
		List<List<String>> groups = new ArrayList<List<String>>();
		// The output must be a single JSON array of arrays, or these casts throw.
		for(Object group : (JSONArray)JSONValue.parse(buf.toString("UTF-8"))){
			List<String> words = new ArrayList<String>();
			for(Object obj : (JSONArray)group)
				words.add((String)((JSONObject)obj).get("keyword"));
			groups.add(words);
		}
		return groups;
	}
	
	@Test
	public void groupsEverySimilarWord() throws Exception{
		assertEquals("[[queen, prince, princess], [bike, truck, bus, car], [cherry, banana, apple, grape]]",
			run("king", VECTORS, "3").toString());
	}
	
	/**
	 * The timeout turns a run that never finishes into a failure instead of a hang.
	 */
	@Test(timeout=10000)
	public void everyGroupCountEnds() throws Exception{
		assertEquals("[[queen, prince, princess], [bike, truck, bus, car], [cherry, apple, grape], [], [banana]]",
			run("king", VECTORS, "5").toString());			// 단어 하나가 남은 중간 그룹
		assertEquals(1, run("king", VECTORS, "0").size());		// 그룹 수 1 이하는 한 그룹
	}
	
	@Test
	public void unknownQueryGivesEmptyGroups() throws Exception{
		assertEquals("[[]]", run("nosuchword", VECTORS, "1").toString());
		// An unknown query still yields exactly the requested number of groups, all empty.
		assertEquals("[[], [], []]", run("nosuchword", VECTORS, "3").toString());
	}
}
