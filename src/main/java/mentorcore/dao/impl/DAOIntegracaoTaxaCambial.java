package mentorcore.dao.impl;

public class DAOIntegracaoTaxaCambial {
}
