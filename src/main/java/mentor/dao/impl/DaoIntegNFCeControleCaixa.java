package mentor.dao.impl;

public class DaoIntegNFCeControleCaixa {
}
