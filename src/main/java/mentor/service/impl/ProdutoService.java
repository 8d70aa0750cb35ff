package mentor.service.impl;

import mentor.service.Service;

public class ProdutoService extends Service {
}
