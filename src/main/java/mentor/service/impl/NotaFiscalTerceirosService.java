package mentor.service.impl;

import mentor.service.Service;

public class NotaFiscalTerceirosService extends Service {
}
