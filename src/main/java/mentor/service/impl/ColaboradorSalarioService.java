package mentor.service.impl;

import mentor.service.Service;

public class ColaboradorSalarioService extends Service {
}
