package mentor.service.impl;

import mentor.service.Service;

public class EquipamentoService extends Service {
}
