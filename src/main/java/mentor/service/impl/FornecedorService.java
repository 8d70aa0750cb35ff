package mentor.service.impl;

import mentor.service.Service;

public class FornecedorService extends Service {
}
