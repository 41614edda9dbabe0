/*
 * Loads word vectors and groups the words most similar to a query into a chosen number of
 * clusters, printed as JSON. Up to 100 terms near the query are split by repeated midpoint
 * thresholds on cosine similarity to a reference term. Each group is then re-ranked by each term's
 * similarity to the query.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Clustering{

	@SuppressWarnings({ "unchecked", "unused" })
	public static void main(String[] args) throws IOException{
		HashMap<String,double[]> wordMap = new HashMap<String,double[]>();
		ArrayList<String> Term = new ArrayList();
		HashMap<String,Double> Cosine = new HashMap <String,Double>();
		
		HashMap<String,Double> FirstCosine = new HashMap<String,Double>();
		
		// Expects at least three arguments: the space-separated query words, the vector file path
		// and the group count; with fewer, the indexing throws.
		Word2Vec.ReadTXT(args[1], wordMap);									//wordMap에 학습된 데이터 적재.
		
		int groups = Integer.parseInt(args[2]);								//그룹 분류 수 고정.
		
		ArrayList<String> list = new ArrayList<String>();					//문자입력 받기.
		
		for(int i=0; i<args[0].split(" ").length; i++)
			list.add(args[0].split(" ")[i]);
		
		
	
		// The string form of each entry is split on a space: the first piece becomes the term and
		// the second is parsed as its similarity to the summed query vector, which is the value
		// the output reports.
		for (WordEntry word : Word2Vec.distance(list, wordMap)){		//유사 단어 Term 및 첫 유사도 저장
			String str = word+"";									
			Term.add(str.split(" ")[0]);
			FirstCosine.put(str.split(" ")[0], Double.parseDouble(str.split(" ")[1]));
		}
		
		
		
		// Similarities here are measured against the first term in Term, not the query, and sorted
		// descending so the split methods can read the extremes from the list ends.
		Word2Vec.PutCosSim(Cosine, Term, wordMap);
		
		ArrayList<String> Ordering_term = new ArrayList<String>();			//term 유사도 첫 번째 threshold 정렬.
		Iterator it_cos_key = Word2Vec.sortByValue(Cosine).iterator();
		
		while(it_cos_key.hasNext()){
			String str = (String) it_cos_key.next();
			Ordering_term.add(str);
		}
		
		
		int cnt = 0;	// 그룹 수 cnt
		
		
		LinkedHashMap<String,ArrayList<String>> group = new LinkedHashMap<String,ArrayList<String>>();
		
		LinkedHashMap<String, LinkedHashMap<String,Double>> Ordering_group = new LinkedHashMap<String, LinkedHashMap<String,Double>>();
		
		
		ArrayList<String> input_list = Ordering_term;
		
		
		// With groups at 1 or less, every term goes to group0; with 2, the first split and the
		// last group run in the same pass; with 3 or more, each middle pass rescores the remaining
		// list against its own head, so exactly groups keys are written.
		while(true){							// 그룹 크기 만큼 Threshold 값을 구한 후 군집화 그루핑
			if(groups<=1){						// 그룹 크기 1 이하일 때의 계산 
				Word2Vec.Cluster_Last(cnt, group, input_list, Cosine);
				break;
			}
			
			else if(cnt==0){					// 첫번째 그룹으로 할당
			input_list = Word2Vec.Cluster_First_group(cnt, group, input_list, Cosine);
			cnt += 1;
			}

			
			
			if(cnt==groups-1){					//마지막 그룹 할당
				Word2Vec.Cluster_Last(cnt, group, input_list, Cosine);
				break;
			}
			else if(cnt!=0 && cnt!=groups-1){	//중간 그룹
				// A fresh map holds only the remaining terms, scored against the new reference
				// term.
				Cosine = new HashMap<String, Double>();
				Word2Vec.PutCosSim(Cosine, input_list, wordMap);
				input_list = Word2Vec.Cluster_Middle_group(cnt, group, input_list, Cosine);
				cnt += 1;
			}
		
		}
		
		Iterator it_group = group.keySet().iterator();
		
		while(it_group.hasNext()){
		String group_num = (String)it_group.next();
		HashMap<String,Double> obj = new HashMap<String,Double>();
		LinkedHashMap<String,Double> temp = new LinkedHashMap<String,Double>();
		
			// Each group is re-ranked by the query similarity kept in FirstCosine, and the
			// LinkedHashMap keeps that descending order for the JSON output.
			for(int i=0; i<group.get(group_num).size(); i++){
				String keyword = group.get(group_num).get(i);
				obj.put(keyword, FirstCosine.get(keyword));
			}
			
			Iterator it_obj = Word2Vec.sortByValue(obj).iterator();
			while(it_obj.hasNext()){
				String it_key = (String) it_obj.next();
				temp.put(it_key, obj.get(it_key));
			}
			Ordering_group.put(group_num, temp);
		}
			
		
		JSONArray jsonArr = new JSONArray();
		it_group = Ordering_group.keySet().iterator();
		while(it_group.hasNext()){
			String group_num = (String)it_group.next();
			JSONArray jsonEle = new JSONArray();
			Iterator it_order_keyword =  Ordering_group.get(group_num).keySet().iterator();
			for(int i=0; i<Ordering_group.get(group_num).size(); i++){
				JSONObject jsonobj = new JSONObject();
				String keyword = (String)it_order_keyword.next();
				jsonobj.put("keyword", keyword);
				jsonobj.put("similarity", Ordering_group.get(group_num).get(keyword));
				jsonEle.add(jsonobj);
			}
			jsonArr.add(jsonEle);
		}
		
		System.out.println(jsonArr);
	}
	
	
	
}
