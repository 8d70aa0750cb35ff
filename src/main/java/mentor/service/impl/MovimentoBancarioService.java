package mentor.service.impl;

import mentor.service.Service;

public class MovimentoBancarioService extends Service {
}
