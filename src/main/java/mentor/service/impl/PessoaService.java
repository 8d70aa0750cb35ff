package mentor.service.impl;

import mentor.service.Service;

public class PessoaService extends Service {
}
