/*
 * Loads word vectors from a text file and supplies the similarity and threshold-splitting steps
 * used by the clustering driver. ReadTXT fills the shared word-to-vector map, distance ranks
 * vocabulary words against the summed query vectors, PutCosSim scores a term list against its
 * first term, and sortByValue orders those scores descending. The Cluster methods write lists into
 * the caller's group map under keys group0, group1 and so on, and the first two return the
 * leftover terms for the next call.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Word2Vec {
	/**
	 * The first line must hold the word count and the dimension; each following line is a word and
	 * that many numbers, and a repeated word overwrites its earlier vector. Any parse or read
	 * failure is printed and reading stops, leaving the words read so far in the map.
	 */
	public static void ReadTXT(String path, HashMap<String, 
			                         double[]> wordMap) throws IOException {
		File file = new File(path);
		BufferedReader br = new BufferedReader(new FileReader(file));
		String str;
		try {
			str= br.readLine();
			String[] num = str.split(" ");
			int words = Integer.parseInt(num[0]);
			int size = Integer.parseInt(num[1]);
			
			String word;
			double[] vectors = null;
			
			for (int i = 0; i < words; i++) {
				str = br.readLine();
				String[] temp = str.split(" ");
				word=temp[0];
				vectors = new double[size];
				for (int j = 1; j < size+1; j++) {
						vectors[j - 1] = Double.parseDouble(temp[j]); // vector 형태로 변경
				}
				wordMap.put(word, vectors);
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Every term is scored against Term.get(0), so that term gets about 1.0 itself; duplicate
	 * terms collapse to one key, and an empty list adds nothing.
	 */
	public static void PutCosSim(HashMap<String,Double> Cosine, ArrayList<String> Term, HashMap<String,double[]> wordMap){
			
			for(int i=0; i<Term.size(); i++){
				String str1 = Term.get(0);
				
				String str2 = Term.get(i);
			
				double cos_sim = CosineSim(wordMap.get(str1), wordMap.get(str2));
			
			Cosine.put(str2, cos_sim);
			}
	}
	
	
	

	public static ArrayList<String> Cluster_First_group(int cnt, HashMap<String,ArrayList<String>> group, ArrayList<String> Ordering_term, HashMap<String,Double> Cosine){
		// Threshold is the midpoint of the first and last scores, so the list must be sorted
		// descending: scores 1.0, 0.8, 0.5, 0.2 give 0.6, which puts the first two terms in this
		// group and returns the other two reversed as 0.2, 0.5. Because the test is strictly
		// greater, a single term (max equals min) leaves this group empty.
		double max = Ordering_term.isEmpty() ? 0.0 : Cosine.get(Ordering_term.get(0));	// 유사 단어가 없으면 빈 그룹
		double min = Ordering_term.isEmpty() ? 0.0 : Cosine.get(Ordering_term.get(Ordering_term.size()-1));
		
		double Threshold = (max+min)/2.0;
		
		String flag = "group"+cnt;
		
		ArrayList<String> Threshold_list = new ArrayList<String>();
		
		ArrayList<String> Threshold_false_list = new ArrayList<String>();
		
		for(int i=0; i<Ordering_term.size(); i++){
			if(Cosine.get(Ordering_term.get(i)) > Threshold){
				Threshold_list.add(Ordering_term.get(i));
			}
			else{
				Threshold_false_list.add(Ordering_term.get(i));
			}
		}
		
		group.put(flag, Threshold_list);
		
		Collections.reverse(Threshold_false_list); // 다음 그룹의 Threshold 값을 구하기 위해 ReTerm 재사용
		
		return Threshold_false_list;
	}

	
	public static ArrayList<String> Cluster_Middle_group(int cnt, HashMap<String,ArrayList<String>> group, ArrayList<String> Ordering_term, HashMap<String,Double> Cosine){
		// Index 1 is taken as the top because index 0 is the reference term scored against itself;
		// the list comes in the reversed order returned by the previous split, not re-sorted by
		// the new scores.
		double max = Ordering_term.isEmpty() ? 0.0 : Cosine.get(Ordering_term.get(Math.min(1, Ordering_term.size()-1)));	// 단어가 하나면 그 단어
		double min = Ordering_term.isEmpty() ? 0.0 : Cosine.get(Ordering_term.get(Ordering_term.size()-1));
		
		double Threshold = (max+min)/2.0;
		
		String flag = "group"+cnt;
		
		ArrayList<String> Threshold_list = new ArrayList<String>();
		
		ArrayList<String> Threshold_false_list = new ArrayList<String>();
		
		for(int i=0; i<Ordering_term.size(); i++){
			if(Cosine.get(Ordering_term.get(i)) > Threshold){
				Threshold_list.add(Ordering_term.get(i));
			}
			else{
				Threshold_false_list.add(Ordering_term.get(i));
			}
		}
		
		group.put(flag, Threshold_list);
		
		Collections.reverse(Threshold_false_list); // 다음 그룹의 Threshold 값을 구하기 위해 Reterm 재사용
		
		return Threshold_false_list;
	}
	
	
	/**
	 * Copies every remaining term into the final group without any threshold.
	 */
	public static void Cluster_Last(int cnt, HashMap<String,ArrayList<String>> group, ArrayList<String> Ordering_term, HashMap<String,Double> Cosine){
		String flag = "group"+cnt;
		
		ArrayList<String> Last_list = new ArrayList<String>();
		
		for(int i=0; i<Ordering_term.size(); i++){
			Last_list.add(Ordering_term.get(i));
		}
		
		group.put(flag, Last_list);
	}
	
	
	public static double VectorSize(double[] vector){
		double vector_size = 0;
		for(int i=0; i<vector.length; i++){
			vector_size += Math.pow(vector[i], 2);
		}
		vector_size = Math.sqrt(vector_size);
		return vector_size;
	}
	
	
	public static Set<WordEntry> distance(List<String> words, HashMap<String,double[]> wordMap){
		int topNSize = 100; //최대 100개 리턴
		double[] center = null; // Reference 단어 및 vector 중심
		HashMap<String, double[]> temp = new HashMap<String,double[]>();
		
		
		for(String word : words){
			center = Sum(center, wordMap.get(word));	// 입력 단어 vector 합산
		}
		if(center == null){
			return Collections.emptySet();
		}
		int resultSize = wordMap.size() < topNSize ? wordMap.size() : topNSize;
		TreeSet<WordEntry> result = new TreeSet<WordEntry>();	
		
		// Query words are taken out of the map so they cannot rank as their own neighbours.
		for (int i=0; i<words.size(); i++) {
			temp.put(words.get(i), wordMap.get(words.get(i)));	// temp에 먼저 적재
			wordMap.remove(words.get(i));						// wordMap에서는 삭제
			
		}
		
		// Double.MIN_VALUE is the smallest positive double, so only positive similarities can
		// enter. Once the set holds resultSize entries, the bar rises to the score of its last
		// entry, and pollLast drops that entry whenever the set overflows.
		double min = Double.MIN_VALUE;
		for (Map.Entry<String, double[]> entry : wordMap.entrySet()) {
			double[] vector= entry.getValue();
			double dist = 0, vector_size = VectorSize(vector);
			double center_size = VectorSize(center);
			
		{	// Cosine Similarity
				for (int i = 0; i < vector.length; i++) { //두 vector의 내적합
					dist += center[i] * vector[i];
				} // 두 벡터 사이의 Cosine_Sim 측정
				dist /= vector_size * center_size;
			
		}
			if(dist > min){
				result.add(new WordEntry(entry.getKey(), dist));
				if(resultSize < result.size()){// dist값이 min 값보다 크면 result 집합에 추가
					result.pollLast(); // dist값을 내림차순으로 정렬하여, k개 이상은 제거
				}
				if(result.size() == resultSize)
					min = result.last().score; 	// min 값 재할당.
			}
		}
	
		wordMap.putAll(temp);	// 삭제했던 입력 단어 복원
		
		return result;
	}
	
	
	/**
	 * Later vectors are added into the same array in place; null vectors for unknown words are
	 * skipped, and the loop length follows fs.
	 */
	public static double[] Sum(double[] center, double[] fs){                   // center 벡터 와 vector 벡터 합 구하기
		if(center == null && fs == null){
			return null;
		}
		if(fs == null){
			return center;
		}
		if(center == null){
			return fs.clone();	// wordMap의 vector는 그대로 둠
		}
		for(int i=0; i<fs.length; i++){
			center[i] += fs[i];
		}
		return center;
	}
	
	public static double inner_product(double[] vec1, double[] vec2){
		double inner_product = 0.0;
		for(int i=0; i<vec1.length; i++){
			inner_product += vec1[i]*vec2[i];
		}
		return inner_product;
	}
	
	/**
	 * A zero vector makes the denominator 0, which gives NaN or an infinity instead of an
	 * exception.
	 */
	public static double CosineSim(double[] vec1, double[] vec2){
		return inner_product(vec1,vec2)/ (VectorSize(vec1)*VectorSize(vec2));
	}
	
	/**
	 * Values must be mutually Comparable. Keys are sorted ascending by value and the list is then
	 * reversed, so equal values end up in the reverse of their stable-sort order.
	 */
	public static List sortByValue(final Map map) {
        List<String> list = new ArrayList();
        list.addAll(map.keySet());
       
        Collections.sort(list,new Comparator() {
             
            public int compare(Object o1,Object o2) {
                Object v1 = map.get(o1);
                Object v2 = map.get(o2);

                return ((Comparable) v1).compareTo(v2);
            }

        });
        Collections.reverse(list); // 주석시 오름차순
        return list;
    }	
	
	
	
	
}
