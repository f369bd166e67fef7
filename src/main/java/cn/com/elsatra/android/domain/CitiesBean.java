/*
 * Holds a city directory parsed from JSON by Gson: a HOT list, an ALL list and one list per
 * initial letter, each a list of city names, with field names that are exactly the JSON keys.
 * getCitiesBean turns a JSON string into an instance. getCityList then flattens HOT and the letter
 * lists into one ordered list of Cities items, each tagged with its group key, so a sectioned list
 * can be built from it. The getters and setters just return and store the list references they are
 * given.
 */
package cn.com.elsatra.android.domain;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CitiesBean {
	/**
	 * Names in the HOT group. The field name itself is the JSON key Gson matches, so renaming this
	 * or any group field changes which key is read.
	 */
	private List<String> HOT;
	/**
	 * Read from JSON and printed by toString, but getCityList does not use it, so these names
	 * reach callers only through getALL.
	 */
	private List<String> ALL;
	/**
	 * Letter groups run from A to Z, with no field for I, O, U or V. Gson's default settings skip
	 * JSON keys for those letters, and getCityList visits the groups in this alphabetical order.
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

	
	public List<String> getHOT() {
		return HOT;
	}
	
	public void setHOT(List<String> hOT) {
		HOT = hOT;
	}
	
	public List<String> getALL() {
		return ALL;
	}

	public void setALL(List<String> ALL) {
		this.ALL = ALL;
	}

	public List<String> getA() {
		return A;
	}

	public void setA(List<String> a) {
		A = a;
	}

	public List<String> getB() {
		return B;
	}

	public void setB(List<String> b) {
		B = b;
	}

	public List<String> getC() {
		return C;
	}

	public void setC(List<String> c) {
		C = c;
	}

	public List<String> getD() {
		return D;
	}

	public void setD(List<String> d) {
		D = d;
	}

	public List<String> getE() {
		return E;
	}

	public void setE(List<String> e) {
		E = e;
	}

	public List<String> getF() {
		return F;
	}

	public void setF(List<String> f) {
		F = f;
	}

	public List<String> getG() {
		return G;
	}

	public void setG(List<String> g) {
		G = g;
	}

	public List<String> getH() {
		return H;
	}

	public void setH(List<String> h) {
		H = h;
	}

	public List<String> getJ() {
		return J;
	}

	public void setJ(List<String> j) {
		J = j;
	}

	public List<String> getK() {
		return K;
	}

	public void setK(List<String> k) {
		K = k;
	}

	public List<String> getL() {
		return L;
	}

	public void setL(List<String> l) {
		L = l;
	}

	public List<String> getM() {
		return M;
	}

	public void setM(List<String> m) {
		M = m;
	}

	public List<String> getN() {
		return N;
	}

	public void setN(List<String> n) {
		N = n;
	}

	public List<String> getP() {
		return P;
	}

	public void setP(List<String> p) {
		P = p;
	}

	public List<String> getQ() {
		return Q;
	}

	public void setQ(List<String> q) {
		Q = q;
	}

	public List<String> getR() {
		return R;
	}

	public void setR(List<String> r) {
		R = r;
	}

	public List<String> getS() {
		return S;
	}

	public void setS(List<String> s) {
		S = s;
	}

	public List<String> getT() {
		return T;
	}

	public void setT(List<String> t) {
		T = t;
	}

	public List<String> getW() {
		return W;
	}

	public void setW(List<String> w) {
		W = w;
	}

	public List<String> getX() {
		return X;
	}

	public void setX(List<String> x) {
		X = x;
	}

	public List<String> getY() {
		return Y;
	}

	public void setY(List<String> y) {
		Y = y;
	}

	public List<String> getZ() {
		return Z;
	}

	public void setZ(List<String> z) {
		Z = z;
	}

	@Override
	public String toString() {
		// Prints ALL and HOT first, then each letter group, using List.toString for the contents.
		// A group that is null prints as null.
		return "CitysBean [ALL=" + ALL+ ",HOT=" + HOT + ",A=" + A + ", B=" + B + ", C=" + C + ", D="
				+ D + ", E=" + E + ", F=" + F + ", G=" + G + ", H=" + H + ", J=" + J + ", K=" + K + ", L=" + L + ", M="
				+ M + ", N=" + N + ", P=" + P + ", Q=" + Q + ", R=" + R + ", S=" + S + ", T=" + T + ", W=" + W + ", X="
				+ X + ", Y=" + Y + ", Z=" + Z + "]";
	}
	
	/**
	 * Parses json with a fresh Gson on default settings and returns what fromJson gives. A null
	 * json yields null, and malformed JSON makes Gson throw JsonSyntaxException. Any group missing
	 * from the JSON stays null in the result.
	 */
	public static CitiesBean getCitiesBean(String json) {
		
		CitiesBean mCitiesBean = new CitiesBean();
		Gson gson = new Gson();
		mCitiesBean = gson.fromJson(json, CitiesBean.class);
		return mCitiesBean;
	}
	
	/**
	 * Builds a new list on each call: HOT entries first, then A through Z, keeping each list's own
	 * order. Each item's capital is the group key and its name is the city string. Every list read
	 * here must be non-null, or size() throws NullPointerException. Example: HOT = ["x"], A =
	 * ["y", "z"] and every other letter empty gives three items, with capitals HOT, A, A. A city
	 * listed both in HOT and under its letter appears twice.
	 */
	public List<Cities> getCityList() {
		List<Cities> mCityList = new ArrayList<Cities>();
		for (int i = 0; i < HOT.size(); i++) {
			Cities mCity = new Cities();
			// The key HOT rather than a letter marks these items as the leading group, ahead of
			// every letter.
			mCity.setCapital("HOT");
			mCity.setName(HOT.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < A.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("A");
			mCity.setName(A.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < B.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("B");
			mCity.setName(B.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < C.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("C");
			mCity.setName(C.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < D.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("D");
			mCity.setName(D.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < E.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("E");
			mCity.setName(E.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < F.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("F");
			mCity.setName(F.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < G.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("G");
			mCity.setName(G.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < H.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("H");
			mCity.setName(H.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < J.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("J");
			mCity.setName(J.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < K.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("K");
			mCity.setName(K.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < L.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("L");
			mCity.setName(L.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < M.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("M");
			mCity.setName(M.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < N.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("N");
			mCity.setName(N.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < P.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("P");
			mCity.setName(P.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < Q.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("Q");
			mCity.setName(Q.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < R.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("R");
			mCity.setName(R.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < S.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("S");
			mCity.setName(S.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < T.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("T");
			mCity.setName(T.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < W.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("W");
			mCity.setName(W.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < X.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("X");
			mCity.setName(X.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < Y.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("Y");
			mCity.setName(Y.get(i));
			mCityList.add(mCity);
		}
		for (int i = 0; i < Z.size(); i++) {
			Cities mCity = new Cities();
			mCity.setCapital("Z");
			mCity.setName(Z.get(i));
			mCityList.add(mCity);
		}
		return mCityList;
	}

}
