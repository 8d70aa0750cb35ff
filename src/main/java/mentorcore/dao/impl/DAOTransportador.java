package mentorcore.dao.impl;

public class DAOTransportador {
}
