package mentor.service.impl;

import mentor.service.Service;

public class SaldoEstoqueService extends Service {
}
