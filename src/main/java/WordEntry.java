public class WordEntry implements Comparable<WordEntry> {
	private final String word;
	public final double score;
	
	public WordEntry(String word, double score){
		this.word = word;
		this.score = score;
	}
	
	public int compareTo(WordEntry o){					// score 내림차순, 같은 score면 단어 순
		// Arguments are swapped so a higher score sorts first; equal scores fall back to word
		// order.
		int cmp = Double.compare(o.score, score);
		return cmp != 0 ? cmp : word.compareTo(o.word);
	}
	
	@Override
	public String toString(){							// "단어 score" (Clustering에서 " "로 분리)
		return word + " " + score;
	}
}
