/*
 * Holds city data parsed from JSON by Gson: a HOT list, an ALL list and one list per initial
 * letter, each holding city name strings. No field carries a serialized-name annotation, so
 * getCitiesBean matches JSON keys to the field names exactly: "HOT", "ALL", "A" and so on.
 * getCityList then turns HOT and the letter lists into one flat list of Cities entries, and each
 * entry is tagged with the key of the group it came from. toString prints every group for logging.
 */
package cn.com.elsatra.android.common.domain.expand;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CitiesBean {

	/**
	 * Cities read from JSON key HOT. getCityList puts them first, tagged HOT, ahead of every
	 * letter group.
	 */
	private List<String> HOT;//特有

	public List<String> getHOT() {
		return HOT;
	}

	public void setHOT(List<String> hOT) {
		HOT = hOT;
	}
	/**
	 * Gson fills this from key ALL and toString prints it, but getCityList never reads it, so
	 * these names never reach the flat list.
	 */
	private List<String> ALL;
	/**
	 * One group per initial letter, each read from the JSON key of the same single letter. A key
	 * that is absent from the JSON leaves its field null.
	 */
	private List<String> A;
	private List<String> B;
	private List<String> C;
	private List<String> D;
	private List<String> E;
	private List<String> F;
	private List<String> G;
	private List<String> H;
	private List<String> J;
	private List<String> K;
	private List<String> L;
	private List<String> M;
	private List<String> N;
	private List<String> P;
	private List<String> Q;
	private List<String> R;
	private List<String> S;
	private List<String> T;
	private List<String> W;
	private List<String> X;
	private List<String> Y;
	private List<String> Z;

	public List<String> getALL() {
		return ALL;
	}

	public void setALL(List<String> aLL) {
		ALL = aLL;
	}
	public List<String> getA() {
		return A;
	}

	public void setA(List<String> groupA) {
		A = groupA;
	}

	public List<String> getB() {
		return B;
	}

	public void setB(List<String> groupB) {
		B = groupB;
	}

	public List<String> getC() {
		return C;
	}

	public void setC(List<String> groupC) {
		C = groupC;
	}

	public List<String> getD() {
		return D;
	}

	public void setD(List<String> groupD) {
		D = groupD;
	}

	public List<String> getE() {
		return E;
	}

	public void setE(List<String> groupE) {
		E = groupE;
	}

	public List<String> getF() {
		return F;
	}

	public void setF(List<String> groupF) {
		F = groupF;
	}

	public List<String> getG() {
		return G;
	}

	public void setG(List<String> groupG) {
		G = groupG;
	}

	public List<String> getH() {
		return H;
	}

	public void setH(List<String> groupH) {
		H = groupH;
	}

	public List<String> getJ() {
		return J;
	}

	public void setJ(List<String> groupJ) {
		J = groupJ;
	}

	public List<String> getK() {
		return K;
	}

	public void setK(List<String> groupK) {
		K = groupK;
	}

	public List<String> getL() {
		return L;
	}

	public void setL(List<String> groupL) {
		L = groupL;
	}

	public List<String> getM() {
		return M;
	}

	public void setM(List<String> groupM) {
		M = groupM;
	}

	public List<String> getN() {
		return N;
	}

	public void setN(List<String> groupN) {
		N = groupN;
	}

	public List<String> getP() {
		return P;
	}

	public void setP(List<String> groupP) {
		P = groupP;
	}

	public List<String> getQ() {
		return Q;
	}

	public void setQ(List<String> groupQ) {
		Q = groupQ;
	}

	public List<String> getR() {
		return R;
	}

	public void setR(List<String> groupR) {
		R = groupR;
	}

	public List<String> getS() {
		return S;
	}

	public void setS(List<String> groupS) {
		S = groupS;
	}

	public List<String> getT() {
		return T;
	}

	public void setT(List<String> groupT) {
		T = groupT;
	}

	public List<String> getW() {
		return W;
	}

	public void setW(List<String> groupW) {
		W = groupW;
	}

	public List<String> getX() {
		return X;
	}

	public void setX(List<String> groupX) {
		X = groupX;
	}

	public List<String> getY() {
		return Y;
	}

	public void setY(List<String> groupY) {
		Y = groupY;
	}

	public List<String> getZ() {
		return Z;
	}

	public void setZ(List<String> groupZ) {
		Z = groupZ;
	}

	@Override
	public String toString() {
		// Prints ALL and HOT first, then each letter group. A null group prints as null instead of
		// throwing, which is not the case in getCityList.
		return "CitysBean [ALL="+ALL
				+",HOT=" + HOT
				+",A=" + A 
				+ ", B=" + B + ", C=" + C + ", D=" + D + ", E="
				+ E + ", F=" + F + ", G=" + G + ", H=" + H
				+ ", J=" + J + ", K=" + K + ", L=" + L + ", M="
				+ M + ", N=" + N + ", P=" + P + ", Q=" + Q
				+ ", R=" + R + ", S=" + S + ", T=" + T + ", W="
				+ W + ", X=" + X + ", Y=" + Y + ", Z=" + Z
				+ "]";
	}
	
	/**
	 * Parses json with a new Gson instance. A null or empty string gives null, and malformed JSON
	 * makes Gson throw a JsonSyntaxException.
	 */
	public static CitiesBean getCitiesBean(String json) {
		CitiesBean cities = new CitiesBean();
		Gson gson = new Gson();
		// cities.getClass() is CitiesBean.class, so the instance made above only supplies the
		// target type and is replaced by the parsed one.
		cities = gson.fromJson(json, cities.getClass());
		return cities;
	}
	/**
	 * Builds the list in the fixed order HOT, A, B, and so on up to Z as the fields are declared,
	 * and keeps each group's own order. Each entry gets its group key as capital and the city
	 * string as name. Every group, HOT included, must be non-null, because each loop calls size()
	 * on it and a null group throws NullPointerException. An empty group adds nothing. Example:
	 * with HOT = ["Beijing"], A = ["Anshan", "Aomen"] and all other groups empty, the result has
	 * three entries: (HOT, Beijing), (A, Anshan), (A, Aomen).
	 */
	public List<Cities> getCityList(){
		List<Cities> citieslist = new ArrayList<Cities>();
		// Nothing removes duplicates, so a city listed both in HOT and in a letter group appears
		// twice, once under each tag.
		for(int i=0;i<HOT.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("HOT");
			cities2.setName(HOT.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<A.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("A");
			cities2.setName(A.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<B.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("B");
			cities2.setName(B.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<C.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("C");
			cities2.setName(C.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<D.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("D");
			cities2.setName(D.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<E.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("E");
			cities2.setName(E.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<F.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("F");
			cities2.setName(F.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<G.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("G");
			cities2.setName(G.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<H.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("H");
			cities2.setName(H.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<J.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("J");
			cities2.setName(J.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<K.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("K");
			cities2.setName(K.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<L.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("L");
			cities2.setName(L.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<M.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("M");
			cities2.setName(M.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<N.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("N");
			cities2.setName(N.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<P.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("P");
			cities2.setName(P.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<Q.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("Q");
			cities2.setName(Q.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<R.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("R");
			cities2.setName(R.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<S.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("S");
			cities2.setName(S.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<T.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("T");
			cities2.setName(T.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<W.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("W");
			cities2.setName(W.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<X.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("X");
			cities2.setName(X.get(i));
			citieslist.add(cities2);
		}
		for(int i=0;i<Y.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("Y");
			cities2.setName(Y.get(i));
			citieslist.add(cities2);
		}
		// Each tag is a literal written into its own loop, not derived from the field. A new group
		// therefore needs both a field and its own loop with a matching tag.
		for(int i=0;i<Z.size();i++){
			Cities cities2 = new Cities();
			cities2.setCapital("Z");
			cities2.setName(Z.get(i));
			citieslist.add(cities2);
		}
		// Returns a new list on each call; the bean's own lists are read but not changed.
		return citieslist;
		
	} 
	

}
